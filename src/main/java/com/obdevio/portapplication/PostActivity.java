/*
 * Posts a field activity: a title, a description, a camera photo and the device's location, sent
 * together as one multipart request. On creation it asks for location, camera and storage
 * permissions. A full grant fetches the location, and PostLocationCallback then fills latitude,
 * longitude and locationInfo. Any denial shows the shared permission dialog instead. The camera
 * result is saved to the cache as a JPEG and kept in photoFile, the post button refuses to send
 * until that file exists, and PostImageCallback receives the server's reply.
 */
package com.obdevio.portapplication;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.leave.LocationSettingsClickListener;
import app.leave.PostCancelClickListener;
import app.leave.PostDialogCancelListener;
import app.leave.PostImageCallback;
import app.leave.PostLocationCallback;
import app.leave.PostSettingsClickListener;
import app.session.SessionManager;

import com.google.android.gms.location.LocationServices;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalTime;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostActivity extends AppCompatActivity {

    public Location lastLocation;
    /**
     * These are sent as text in the post, so they go out as "0.0" if no location has arrived
     * before posting.
     */
    public double latitude, longitude;
    /**
     * Stays empty until a location is resolved, and whatever it holds at posting time is sent as
     * the address part.
     */
    public String locationInfo = "";
    public ProgressDialog progressDialog;
    public EditText titleEdit, descriptionEdit;
    public ImageView photoView;
    /**
     * Null until a camera photo has been saved; the post button checks it before postActivity
     * reads it.
     */
    public File photoFile;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        session = new SessionManager(this);
        titleEdit = findViewById(R.id.ettitle);
        descriptionEdit = findViewById(R.id.etdesc);
        photoView = findViewById(R.id.photo);

        // All four permissions are requested together. Exactly one of the two checks below then
        // acts: a full grant fetches the location, while any denial only shows the dialog.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            getLocation();
                        }
                        if (report.getDeniedPermissionResponses().size() > 0) {
                            showPermissionDialog(PostActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without first showing an
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();

        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is the value onActivityResult matches. With no output file
                // given, the camera returns only a small bitmap in the "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
            }
        });
        findViewById(R.id.post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (photoFile == null) {
                    Toast.makeText(PostActivity.this, "please take a Photo", Toast.LENGTH_LONG).show();
                } else {
                    progressDialog = new ProgressDialog(PostActivity.this);
                    progressDialog.setMessage("Posting Activity...");
                    progressDialog.show();
                    // Once it cannot be cancelled, a back press cannot dismiss the progress dialog
                    // while the request is running.
                    progressDialog.setCancelable(false);
                    postActivity();
                }
            }
        });
    }

    // asks for the last location, or for location to be switched on
    public void getLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. The success listener is registered with this activity,
        // so it is dropped when the activity stops; when GPS is off, a dialog offers the location
        // settings.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener(this, new PostLocationCallback(this));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Location is off");
            builder.setMessage("Switch on location to post an activity.");
            builder.setPositiveButton("SETTINGS", new LocationSettingsClickListener(this));
            builder.setNegativeButton("Cancel", new PostDialogCancelListener(this));
            builder.show();
        }
    }

    /**
     * Uses FileUploadActivity's settings opener, so this screen opens settings the same way that
     * one does.
     */
    public static void openAppSettings(PostActivity activity) {
        FileUploadActivity.openAppSettings(activity);
    }

    public static void showPermissionDialog(PostActivity activity) {
        // Binds the post screen's own settings and cancel handlers to the shared dialog below.
        showPermissionDialog(activity, new PostSettingsClickListener(activity), new PostCancelClickListener(activity));
    }

    // the permission dialog, with the screen's own settings and cancel listeners
    public static void showPermissionDialog(Activity activity, DialogInterface.OnClickListener settingsListener, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", settingsListener);
        builder.setNegativeButton("Cancel", cancelListener);
        builder.show();
    }

    // keeps the camera app's photo in a file, for upload
    public static File savePhoto(Context context, Bitmap photo, String name) throws IOException {
        // Uses a fixed name in the cache directory, so each new photo with the same name
        // overwrites the previous file.
        File file = new File(context.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Quality 90 on the 0–100 JPEG scale; the stream is closed before the file is returned for
        // upload.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks are needed: a cancelled camera gives no result data, and another
        // request code belongs to a different launch.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            try {
                // The bitmap is written to disk before it is shown. If the save throws, photoFile
                // keeps its old value and the preview is not changed.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                photoFile = savePhoto(this, photo, "activity.jpg");
                photoView.setImageBitmap(photo);
            } catch (IOException e) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wraps a string as a plain-text multipart part; ProfileActivity reuses it for the user id.
     */
    public static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public void postActivity() {
        // Reads photoFile, so this must run only after the post button's null check.
        MultipartBody.Part image = MultipartBody.Part.createFormData("activity_image", photoFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), photoFile));
        // Arguments follow addActivity's order. They are the session user id, the time of day
        // without nanoseconds, a fixed "field" text, the trimmed title, the untrimmed description,
        // the two coordinates, the address and the photo part. LocalTime prints seconds only when
        // they are nonzero, so 14:05:00 is sent as "14:05".
        ApiClient.getInstance().createApi().addActivity(
                text(session.getUserDetails().get("id")),
                text(LocalTime.now().withNano(0).toString()),
                text("field"),
                text(titleEdit.getText().toString().trim()),
                text(descriptionEdit.getText().toString()),
                text(String.valueOf(latitude)),
                text(String.valueOf(longitude)),
                text(locationInfo),
                image).enqueue(new PostImageCallback(this));
    }
}
