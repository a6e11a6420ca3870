/*
 * Shows the signed-in user's activities, fetched from the server, in a pull-to-refresh
 * RecyclerView, and has a floating button that opens PostActivity. onViewCreated binds the views
 * and the SessionManager and then calls loadActivities. A swipe and every onResume call it again.
 * Each call sends a request keyed by the stored "id", and the Retrofit callback either installs a
 * new ActivityAdapter or shows the no-data view. The views and prefs must be assigned before the
 * first load, because both the request and its callbacks read them.
 */
package app.leave;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.leave.adapter.ActivityAdapter;
import app.report.data.ActivityListResponse;
import app.session.SessionManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdevio.portapplication.PostActivity;
import com.obdevio.portapplication.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitiesFragment extends Fragment {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public FloatingActionButton floatingButton;
    public SessionManager prefs;
    public TextView noDataView;

    /**
     * Turns the spinner on, resets the list layout and queues an asynchronous request; every
     * callback branch turns the spinner off again.
     */
    public void loadActivities() {
        swipeRefresh.setRefreshing(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ApiClient.getInstance().createApi().getActivityList(prefs.getUserDetails().get("id")).enqueue(new Callback<ActivityListResponse>() {
            @Override
            public void onResponse(Call<ActivityListResponse> call, Response<ActivityListResponse> response) {
                ActivityListResponse res=response.body();
                Log.d("response", String.valueOf(res));
                // A 2xx status replaces the adapter with a fresh ActivityAdapter over
                // res.activities, so a refresh rebuilds the list rather than merging into it; any
                // other status keeps the old adapter and shows the no-data view.
                if(response.isSuccessful()){
                    adapter=new ActivityAdapter(res.activities,getActivity());
                    recyclerView.setAdapter(adapter);
                    swipeRefresh.setRefreshing(false);
                    noDataView.setVisibility(View.GONE);
                }else{
                    noDataView.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ActivityListResponse> call, Throwable t) {
                // The fragment may be detached by the time the reply arrives, and then
                // getActivity() returns null and the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getMessage(),Toast.LENGTH_SHORT).show();
                }
                noDataView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_activities,container,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment returns to the foreground, for example after PostActivity
        // closes, so new entries appear.
        loadActivities();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rclviewactivities);
        swipeRefresh = view.findViewById(R.id.swipe);
        // prefs and noDataView are set before the loadActivities call below, because it reads the
        // user id from prefs and its callbacks toggle noDataView.
        prefs = new SessionManager(getActivity());
        noDataView = view.findViewById(R.id.nodata);
        loadActivities();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                loadActivities();
            }
        });

        floatingButton = view.findViewById(R.id.floating_action_button);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getActivity(), PostActivity.class));
            }
        });
    }

}
