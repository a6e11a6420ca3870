/*
 * Leave application screen. On submit it sends the session's user id, the trimmed from and to
 * dates as typed, the untrimmed description and the current local date-time, and PostLeaveCallback
 * handles the reply. The dates are neither parsed nor checked here, so the server receives exactly
 * the text entered.
 */
package com.obdevio.portapplication;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.leave.PostLeaveCallback;
import app.session.SessionManager;

import java.time.LocalDateTime;

public class PostLeave extends AppCompatActivity {

    public EditText fromDateEdit, toDateEdit, descriptionEdit;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postleave);
        session = new SessionManager(this);
        fromDateEdit = findViewById(R.id.fromdate);
        toDateEdit = findViewById(R.id.todate);
        descriptionEdit = findViewById(R.id.description);

        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // withNano(0) drops fractional seconds. When the seconds are also zero,
                // LocalDateTime prints only hours and minutes.
                ApiClient.getInstance().createApi().applyLeave(session.getUserDetails().get("id"), fromDateEdit.getText().toString().trim(), toDateEdit.getText().toString().trim(), descriptionEdit.getText().toString(), LocalDateTime.now().withNano(0).toString()).enqueue(new PostLeaveCallback(PostLeave.this));
            }
        });
    }
}
