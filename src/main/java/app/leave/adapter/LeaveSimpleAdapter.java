/*
 * Binds LeaveItem records, the user's own leaves in LeaveFragment, into rows of the same
 * list_leaves layout that LeaveAdapter uses. Each row shows the id, description, from and to dates
 * and the applied-on value. The employee name view is looked up, but onBindViewHolder never sets
 * it, so it keeps the layout's text.
 */
package app.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.report.data.LeaveItem;

import com.obdevio.portapplication.R;

import java.util.List;

public class LeaveSimpleAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, and LeaveFragment replaces the whole adapter on each reload rather than
     * changing this list.
     */
    public List<LeaveItem> items;


    public LeaveSimpleAdapter(List<LeaveItem> items, Context c) {
        this.items = items;

    }

    // Viewholder instances for the recycler view.
    public class LeaveSimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView leaveIdText;
        public TextView descText;
        public TextView fromDateText;
        public TextView toDateText;
        public TextView appliedOnText;
        public TextView employeeNameText;

        public LeaveSimpleViewHolder(View v) {
            super(v);

            leaveIdText = v.findViewById(R.id.leaveid);
            descText = v.findViewById(R.id.leavedesc);
            fromDateText = v.findViewById(R.id.fromdate);
            toDateText = v.findViewById(R.id.todate);
            appliedOnText = v.findViewById(R.id.appliedon);
            employeeNameText = v.findViewById(R.id.employeename);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_leaves, parent, false);
        return new LeaveSimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaveSimpleViewHolder vh = (LeaveSimpleViewHolder) holder;
        LeaveItem item = items.get(position);

        // The id is prefixed for display, so a leave id of 7 shows as "Id: 7".
        vh.leaveIdText.setText("Id: " + item.getLeaveId());
        vh.descText.setText( item.getDescription());
        vh.fromDateText.setText(item.getFromDate());
        vh.toDateText.setText(item.getToDate());
        vh.appliedOnText.setText(item.getAppliedOn());


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
