/*
 * Lists the logged-in employee's vault files. loadFiles requests the list by the session's
 * employee id and, on a successful response, installs a new FileAdapter over the returned items.
 * The swipe spinner is turned on before the call and off in every outcome. loadFiles runs from
 * onCreate, on each swipe refresh and in onResume, so coming back from FileUploadActivity reloads
 * the list. On first start, onCreate and onResume both run, so two requests are sent.
 */
package com.obdevio.portapplication;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.leave.adapter.FileAdapter;
import app.api.ApiClient;
import app.report.data.VaultResponse;
import app.session.SessionManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilesActivity extends AppCompatActivity {

    public TextView noDataView;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public SessionManager session;
    public FloatingActionButton floatingButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vault);
        recyclerView = findViewById(R.id.rclviewfiles);
        swipeRefresh = findViewById(R.id.swipe);
        session = new SessionManager(this);
        noDataView = findViewById(R.id.nodata);
        loadFiles();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFiles();
            }
        });
        floatingButton = findViewById(R.id.floating_action_button);
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FilesActivity.this, FileUploadActivity.class));
            }
        });
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadFiles(){
        // Turning the spinner on here covers loads started by code, not only by a swipe.
        swipeRefresh.setRefreshing(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(FilesActivity.this, LinearLayoutManager.VERTICAL, false));
        ApiClient.getInstance().createApi().getVaultList(session.getUserDetails().get("id")).enqueue(new Callback<VaultResponse>() {
            @Override
            public void onResponse(Call<VaultResponse> call, Response<VaultResponse> response) {
                VaultResponse data = response.body();
                Log.d("response", String.valueOf(data));
                // isSuccessful means a 2xx status. The no-data label is then hidden regardless of
                // how many items came back.
                if (response.isSuccessful()){
                    adapter = new FileAdapter(data.vaultFiles, FilesActivity.this);
                    recyclerView.setAdapter(adapter);
                    swipeRefresh.setRefreshing(false);
                    noDataView.setVisibility(View.GONE);
                }else {
                    swipeRefresh.setRefreshing(false);
                    noDataView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<VaultResponse> call, Throwable t) {
                // Network and parsing failures land here, and the throwable's message is shown
                // unchanged.
                Toast.makeText(FilesActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                noDataView.setVisibility(View.VISIBLE);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
    }
}
