/*
 * Shows a vault document's details from Intent extras and, when the download button is pressed,
 * queues the document with the system DownloadManager. The server URL appends the vaultfile extra
 * to the documents folder. The saved file takes only the last segment of that name, so it lands
 * directly in the public Downloads directory. The download runs outside the activity, and
 * completion shows only a system notification.
 */
package com.obdevio.portapplication;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;

import java.io.File;

public class FiledownloadActivity extends AppCompatActivity {

    public TextView titleview,datevi,imagedescvi,timevi;
    public String title,date,desc,time,vaultFile;
    public ImageView downloadbtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filedownload);

        if (getIntent()!=null)
        {
            title=getIntent().getStringExtra("title");
            date=getIntent().getStringExtra("date");
            time=getIntent().getStringExtra("time");
            desc=getIntent().getStringExtra("desc");
            vaultFile=getIntent().getStringExtra("vaultfile");
        }

        titleview=findViewById(R.id.title);
        datevi=findViewById(R.id.Date);
        imagedescvi=findViewById(R.id.imagedesc);
        timevi=findViewById(R.id.time);
        downloadbtn = findViewById(R.id.download);
        downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(FiledownloadActivity.this, "Downloading in Progress.....", Toast.LENGTH_LONG).show();

                // enqueue returns immediately, so the toast appears before any bytes are
                // transferred.
                DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = Uri.parse(ApiClient.SERVER + "/fieldreports/reports_dashboard/uploads/documents/"+vaultFile);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setTitle(vaultFile);
                request.setDescription("Downloading");

                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // The download is hidden from the Downloads UI but still shows its notification
                // while running and after completing.
                request.setVisibleInDownloadsUi(false);

                // The remote URL keeps the full vaultfile name; only the local file name is
                // reduced to its last segment.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName(vaultFile));

                downloadmanager.enqueue(request);

            }

        });


        titleview.setText(title);
        datevi.setText(date);
        imagedescvi.setText(desc);
        timevi.setText(time);




        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Backslashes are turned into slashes first so File.getName treats them as separators. For
     * example, "dir\x.pdf" gives "x.pdf", "x.pdf" stays "x.pdf", and null passes through as null.
     */
    private static String downloadFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name.replace('\\', '/')).getName();
    }
}
