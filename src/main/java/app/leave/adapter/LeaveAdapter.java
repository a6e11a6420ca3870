/*
 * Binds LeaveEntry records, the type behind the department-wide leave list, into rows of
 * list_leaves. Each row shows the leave id, description, from and to dates, the applied-on value,
 * and the name of the employee nested in the entry.
 */
package app.leave.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.report.data.LeaveEntry;

import com.obdevio.portapplication.R;

import java.util.List;

public class LeaveAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so its size sets getItemCount and its elements are read as each row
     * binds.
     */
    public List<LeaveEntry> items;


    public LeaveAdapter(List<LeaveEntry> items, Context c) {
        this.items = items;

    }

    // Viewholder instances for the recycler view.
    public class LeaveViewHolder extends RecyclerView.ViewHolder {

        public TextView leaveIdText;
        public TextView descText;
        public TextView fromDateText;
        public TextView toDateText;
        public TextView appliedOnText;
        public TextView employeeNameText;

        public LeaveViewHolder(View v) {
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
        return new LeaveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LeaveViewHolder vh = (LeaveViewHolder) holder;
        LeaveEntry item = items.get(position);

        // The id is prefixed for display, so a leave id of 42 shows as "Id: 42".
        vh.leaveIdText.setText("Id: " + item.getLeaveid());
        vh.descText.setText( item.getDescription());
        vh.fromDateText.setText(item.getLeaveFrom());
        vh.toDateText.setText(item.getLeaveTo());
        vh.appliedOnText.setText(item.getAppliedOn());

        // Each entry needs a non-null employee, because getName is called on it directly.
        vh.employeeNameText.setText(item.getEmployee().getName());


    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
