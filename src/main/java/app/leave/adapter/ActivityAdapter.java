/*
 * Binds a list of Activity records to cards built from list_activities. Each card shows the title,
 * description and posted time, the first ten characters of the posted date, and an image that
 * Glide loads from the server's activity upload folder. Tapping a card opens DescActivity with the
 * same values passed as extras.
 */
package app.leave.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.report.data.Activity;

import com.bumptech.glide.Glide;
import com.obdevio.portapplication.DescActivity;
import com.obdevio.portapplication.R;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference rather than copied, so the caller's list is what is shown. Changes to it
     * show only after a notify call.
     */
    public List<Activity> items;
    public Context context;

    public ActivityAdapter(List<Activity> items, Context c) {
        this.items = items;
        this.context = c;
    }

    // Viewholder instances for the recycler view.
    public class ActivityViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public ImageView mainImage;
        public TextView descText;
        public TextView dateText;
        public TextView titleText;
        public CardView cardView;

        public ActivityViewHolder(View v) {
            super(v);
            timeText = v.findViewById(R.id.time);
            mainImage = v.findViewById(R.id.mainimage);
            descText = v.findViewById(R.id.imagedesc);
            dateText = v.findViewById(R.id.Date);
            titleText = v.findViewById(R.id.imagetitle);
            cardView = v.findViewById(R.id.activitycard);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_activities, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ActivityViewHolder vh = (ActivityViewHolder) holder;
        // position comes from RecyclerView and is always below getItemCount, so get() stays in
        // range.
        Activity item = items.get(position);

        vh.titleText.setText(item.getActivityTitle());
        vh.descText.setText(item.getActivityDescription());
        vh.timeText.setText(item.getPostedTime());

        // The image URL is SERVER plus a fixed folder plus the stored file name. For example, the
        // file name "a.jpg" gives SERVER +
        // "/sampleapp/sampleapp_dashboard/uploads/activitypics/a.jpg".
        Glide.with(context).load(
                ApiClient.SERVER + "/sampleapp/sampleapp_dashboard/uploads/activitypics/"
                        + item.getActivityImage())
                .into(vh.mainImage);
        // Keeps characters 0 to 9 of the posted date. A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        vh.dateText.setText(item.getPostedDate().substring(0, 10));
        // The listener captures this row's item, so each card opens its own activity, and
        // rebinding a recycled holder replaces the listener.
        vh.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, DescActivity.class);
                intent.putExtra("title", item.getActivityTitle());
                intent.putExtra("date", item.getPostedDate().substring(0, 10));
                intent.putExtra("time", item.getPostedTime());
                intent.putExtra("desc", item.getActivityDescription());
                // Only the stored file name is passed, not the full URL built above.
                intent.putExtra("image", item.getActivityImage());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
