package com.obdevio.portapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VaultTest extends AppTest {

    @Test
    public void uploadedFileIsListedAndDownloadsFromTheServer() throws Exception {
        login("9000000002", "ravi123");
        ActivityController<FilesActivity> files = Robolectric.buildActivity(FilesActivity.class).setup();
        waitFor(() -> !files.get().swipeRefresh.isRefreshing());
        assertEquals(View.VISIBLE, files.get().noDataView.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FileUploadActivity upload = Robolectric.buildActivity(FileUploadActivity.class).setup().get();
        upload.topicEdit.setText("Site report");
        upload.descriptionEdit.setText("December");
        upload.findViewById(R.id.uploadbutton).performClick();
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertArrayEquals(new String[]{"application/pdf", "application/msword"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        File picked = File.createTempFile("report", ".pdf");
        Files.write(picked.toPath(), "%PDF-1.4 report".getBytes("UTF-8"));
        upload.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        upload.findViewById(R.id.btnPostDiscussion).performClick();
        waitFor(upload::isFinishing);

        Map<String, String> stored = backend.documents.get(0);
        assertEquals("Site report", stored.get("title"));
        assertArrayEquals(Files.readAllBytes(picked.toPath()),
                Files.readAllBytes(new File(backend.uploads, "documents/" + stored.get("userfile")).toPath()));

        files.pause().resume();
        waitFor(() -> !files.get().swipeRefresh.isRefreshing());
        View card = laidOut(files.get().recyclerView).getChildAt(0);
        assertEquals("Site report", ((TextView) card.findViewById(R.id.filetitle)).getText().toString());

        card.findViewById(R.id.activitycard).performClick();
        Intent open = shadowOf(files.get()).getNextStartedActivity();
        assertEquals(stored.get("userfile"), open.getStringExtra("vaultfile"));
        FiledownloadActivity download = Robolectric.buildActivity(FiledownloadActivity.class, open).setup().get();
        assertEquals("Site report", download.titleview.getText().toString());
        download.downloadbtn.performClick();
        DownloadManager manager = (DownloadManager) download.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(ApiClient.SERVER + "/fieldreports/reports_dashboard/uploads/documents/" + stored.get("userfile")),
                shadowOf(shadowOf(manager).getRequest(0)).getUri());
    }

    @Test
    public void uploadWithNoFileAsksForOne() throws Exception {
        login("9000000002", "ravi123");
        FileUploadActivity upload = Robolectric.buildActivity(FileUploadActivity.class).setup().get();
        upload.findViewById(R.id.btnPostDiscussion).performClick();
        assertEquals("please select an File Again ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.documents.size());
    }
}
