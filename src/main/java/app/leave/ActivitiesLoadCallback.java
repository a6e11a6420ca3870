package app.leave;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.leave.adapter.LeaveAdapter;
import app.report.data.LeaveReport;

import k.b_2;
import k.d_2;
import k.n;

public class ActivitiesLoadCallback implements d_2<LeaveReport>  {
    public final LeaveFragment fragment;

    public ActivitiesLoadCallback(LeaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(b_2<LeaveReport> call, n<LeaveReport> response) {
        LeaveReport res=response.b;
        Log.d("response", String.valueOf(res));
        if(response.a()){
            fragment.adapter=new LeaveAdapter(res.leaveItems,fragment.getActivity());
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.swipeRefresh.setRefreshing(false);
            fragment.noDataText.setVisibility(View.GONE);
        }else{
            fragment.noDataText.setVisibility(View.VISIBLE);
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void a(b_2<LeaveReport> call, Throwable t) {
        Toast.makeText(fragment.getActivity(), t.getMessage(),Toast.LENGTH_SHORT).show();
        fragment.noDataText.setVisibility(View.VISIBLE);
    }
}
