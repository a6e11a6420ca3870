/*
 * Binds VaultItem records to cards built from list_files, splitting each item's single file time
 * string into a date part and a time part. Tapping a card opens FiledownloadActivity, passing the
 * title, both parts, the description and the vault file name as extras.
 */
package app.leave.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.report.data.VaultItem;

import com.obdevio.portapplication.FiledownloadActivity;
import com.obdevio.portapplication.R;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference rather than copied, so getItemCount always reflects the caller's current
     * list size.
     */
    public List<VaultItem> items;
    public Context context;

    public FileAdapter(List<VaultItem> items, Context c) {
        this.items = items;
        this.context = c;
    }

    // Viewholder instances for the recycler view.
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView descText;
        public TextView dateText;
        public TextView titleText;
        public CardView cardView;

        public FileViewHolder(View v) {
            super(v);
            timeText = v.findViewById(R.id.time);
            descText = v.findViewById(R.id.filedesc);
            dateText = v.findViewById(R.id.Date);
            titleText = v.findViewById(R.id.filetitle);
            cardView = v.findViewById(R.id.activitycard);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_files, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder vh = (FileViewHolder) holder;
        VaultItem item = items.get(position);

        vh.titleText.setText(item.getFileTitle());
        vh.descText.setText(item.getFileDescription());
        // substring(11) takes everything from index 11 onward, and the next line takes characters
        // 0 to 9. For a value "YYYY-MM-DD hh:mm:ss", the time becomes "hh:mm:ss" and the date
        // "YYYY-MM-DD". A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        vh.timeText.setText(item.getFileTime().substring(11));
        vh.dateText.setText(item.getFileTime().substring(0, 10));
        // The listener captures this row's item, so a recycled holder opens the item it was last
        // bound to.
        vh.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FiledownloadActivity.class);
                intent.putExtra("title", item.getFileTitle());
                intent.putExtra("date", item.getFileTime().substring(0, 10));
                intent.putExtra("time", item.getFileTime().substring(11));
                intent.putExtra("desc", item.getFileDescription());
                // The vault file name goes unchanged under the "vaultfile" key that
                // FiledownloadActivity reads back.
                intent.putExtra("vaultfile", item.getVaultFile());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
