/*
 * Sign-in screen. If the stored session already marks the user as logged in, it starts
 * MainActivity and finishes itself at once. Otherwise it shows the form, and the login button
 * sends the trimmed mobile number and password to the server, with LoginCallback handling the
 * reply.
 */
package com.obdevio.portapplication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.leave.LoginCallback;
import app.session.SessionManager;

public class LoginActivity extends AppCompatActivity {

    public EditText mobileEdit, passwordEdit;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        if (session.pref.getBoolean("isLoggedIn", false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Returning here skips setContentView and the view lookups, so nothing below runs for
            // a screen that is already finishing.
            return;
        }
        setContentView(R.layout.activity_login);
        mobileEdit = findViewById(R.id.mobile);
        passwordEdit = findViewById(R.id.password);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApiClient.getInstance().createApi().login(mobileEdit.getText().toString().trim(), passwordEdit.getText().toString().trim()).enqueue(new LoginCallback(LoginActivity.this));
            }
        });
    }
}
