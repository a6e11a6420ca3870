/*
 * Shows one activity's details passed in through Intent extras. Title, date, time and description
 * go into text views. The image extra is appended to the server's activity-pictures folder, and
 * Glide loads the result into the image view.
 */
package com.obdevio.portapplication;

import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;

import com.bumptech.glide.Glide;

public class DescActivity extends AppCompatActivity {
    public TextView titleview,datevi,imagedescvi,timevi;
    public String title,date,desc,time,image;
    public ImageView imagevi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);

        // Extras that were not supplied come back as null, and setText then leaves those views
        // empty.
        if (getIntent()!=null)
        {
            title=getIntent().getStringExtra("title");
            date=getIntent().getStringExtra("date");
            time=getIntent().getStringExtra("time");
            desc=getIntent().getStringExtra("desc");
            image=getIntent().getStringExtra("image");
        }

        titleview=findViewById(R.id.title);
        datevi=findViewById(R.id.Date);
        imagedescvi=findViewById(R.id.imagedesc);
        timevi=findViewById(R.id.time);
        imagevi=findViewById(R.id.imagevi);

        // Plain string concatenation: without an image extra, the path ends in the text "null".
        String imagepath = ApiClient.SERVER + "/fieldreports/reports_dashboard/uploads/activitypics/"+image;
        Glide.with(this).load(imagepath).into(imagevi);

        titleview.setText(title);
        datevi.setText(date);
        imagedescvi.setText(desc);
        timevi.setText(time);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
