/*
 * Shows a leave list in a RecyclerView, choosing from the session's is_hod value between the
 * user's own leaves and the department's leaves. Data is reloaded when the view is created, on
 * every resume and on swipe-to-refresh. The floating button opens PostLeave. Each load turns the
 * refresh spinner on before its request, and the response handling turns it off and shows or hides
 * the no-data text.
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

import app.leave.adapter.LeaveSimpleAdapter;
import app.api.ApiClient;
import app.report.data.LeaveResponse;
import app.session.SessionManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdevio.portapplication.PostLeave;
import com.obdevio.portapplication.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveFragment extends Fragment {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView.Adapter adapter;
    public SessionManager session;
    public FloatingActionButton addButton;
    public TextView noDataText;
    public LeaveFragment() {
        // Required empty public constructor
    }


    /**
     * Only inflates the layout. All view lookups and the first load happen in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_leave, container, false);
    }

    /**
     * Reloads each time the fragment returns to the foreground, for example after PostLeave
     * closes, so a newly posted leave shows up. On first display both onViewCreated and onResume
     * run, so two requests are issued.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rclviewactivities);
        swipeRefresh = view.findViewById(R.id.swipe);
        // session must be assigned before loadData runs, because loadData reads the user details
        // from it.
        session = new SessionManager(getActivity());
        noDataText = view.findViewById(R.id.nodata);

        loadData();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        addButton = view.findViewById(R.id.floating_action_button);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), PostLeave.class));
            }
        });
    }


    /**
     * is_hod must be non-null, since a switch on a null String throws NullPointerException.
     */
    public void loadData() {
         String hod = session.getUserDetails().get("is_hod");
        switch (hod)
        {
            // Any value other than "1", including "0" and unexpected strings, falls to default and
            // loads the user's own leaves.
            case "0":
            default:

                loadEmployeeLeaves();
                break;
            case "1":

                swipeRefresh.setRefreshing(true);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                // The department list is requested with the session's dep_id, and
                // HodLeaveListCallback receives this fragment to handle the result.
                ApiClient.getInstance().createApi().getHodLeaveList(session.getUserDetails().get("dep_id")).enqueue(new HodLeaveListCallback(this));
                break;
        }
    }

    /**
     * Fetches the leaves for the session's id and shows them with LeaveSimpleAdapter.
     */
    public void loadEmployeeLeaves()
    {


        swipeRefresh.setRefreshing(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        ApiClient.getInstance().createApi().getLeaveList(session.getUserDetails().get("id")).enqueue(new Callback<LeaveResponse>() {
            @Override
            public void onResponse(Call<LeaveResponse> call, Response<LeaveResponse> response) {
                // body() is null for a non-2xx response, so the log line can print "null" before
                // the success check.
                LeaveResponse leaveResponse = response.body();
                Log.d("responseemployee", String.valueOf(leaveResponse));
                // On a 2xx response a new adapter replaces any previous one, so a refresh shows
                // only the latest list.
                if (response.isSuccessful()) {


                    adapter = new LeaveSimpleAdapter(leaveResponse.leaves, getActivity());
                    recyclerView.setAdapter(adapter);
                    swipeRefresh.setRefreshing(false);
                    noDataText.setVisibility(View.GONE);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);

                }

            }

            @Override
            public void onFailure(Call<LeaveResponse> call, Throwable t) {
                // getActivity() is null if the fragment was detached before the callback arrived,
                // so the toast is shown only while attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                noDataText.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);

            }
        });
    }






}
