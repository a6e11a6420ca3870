/*
 * Turns the server's reply to a leave-list request into what the leave fragment shows. On a
 * successful HTTP response it builds a new LeaveAdapter from the report's leave items and puts it
 * on the fragment's list. A failed response, or a failed request, shows the no-data text instead.
 * Every path stops the swipe-refresh spinner, which callers wait on to know the request has ended.
 * The failure toast is skipped when the fragment has no activity.
 */
package app.leave;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.leave.adapter.LeaveAdapter;
import app.report.data.LeaveReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HodLeaveListCallback implements Callback<LeaveReport>  {
    public final LeaveFragment fragment;

    public HodLeaveListCallback(LeaveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LeaveReport> call, Response<LeaveReport> response) {
        LeaveReport res=response.body();
        Log.d("response", String.valueOf(res));
        if(response.isSuccessful()){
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
    public void onFailure(Call<LeaveReport> call, Throwable t) {
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), t.getMessage(),Toast.LENGTH_SHORT).show();
        }
        fragment.noDataText.setVisibility(View.VISIBLE);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
