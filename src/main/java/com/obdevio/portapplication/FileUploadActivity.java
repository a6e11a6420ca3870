/*
 * Lets the employee pick one file and upload it to the vault with a title, a description, a
 * timestamp and their employee id. The pick button runs a Dexter permission check whose outcome
 * goes to listener classes in app.leave. onActivityResult handles request code 1 as a file pick
 * and resolves the returned Uri into a path stored in filePath. The post button refuses to upload
 * until filePath is set, then shows a progress dialog and sends a multipart request whose result
 * goes to UploadCallback. showPermissionDialog and openAppSettings are static helpers that take
 * the activity as an argument.
 */
package com.obdevio.portapplication;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.leave.UploadCallback;
import app.leave.UploadCancelClickListener;
import app.leave.UploadPermissionErrorListener;
import app.leave.UploadPermissionsListener;
import app.leave.UploadSettingsClickListener;
import app.api.ApiClient;
import app.session.SessionManager;

import com.karumi.dexter.Dexter;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadActivity extends AppCompatActivity{

    public EditText topicEdit, descriptionEdit;
    private List<File> files = new ArrayList<>();
    private List<String> filepicknames = new ArrayList<>();
    private List<String> filepicktypes = new ArrayList<>();
    public ProgressDialog progressDialog;
    public static final String TAG = MainActivity.class.getSimpleName();
    public TextView uploadTextView;
    public SessionManager session;
    /**
     * Starts empty, and only a successful pick in onActivityResult changes it; the post button
     * treats null or empty as "no file chosen".
     */
    public String filePath="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);

        uploadTextView = findViewById(R.id.uploadtext);


        session = new SessionManager(this);
        topicEdit = findViewById(R.id.etTopic);
        descriptionEdit = findViewById(R.id.etdesc);

        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.uploadbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImagePickDialog(FileUploadActivity.this);
            }
        });
        findViewById(R.id.btnPostDiscussion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload is sent only after a file has been picked; otherwise a toast asks for
                // one.
                if (filePath==null || filePath.equals(""))
                {
                    Toast.makeText(FileUploadActivity.this, "please select an File Again ", Toast.LENGTH_LONG).show();
                }else {
                    // A new dialog is built on each post. Because it is not cancelable, it stays
                    // until code holding progressDialog dismisses it.
                    progressDialog=new ProgressDialog(FileUploadActivity.this);
                    progressDialog.setMessage("Uploading Document...");
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                    uploadFile();
                }
            }
        });

    }

    public static void showImagePickDialog(FileUploadActivity activity) {

            // Requests location, camera and both storage permissions in one batch. onSameThread
            // delivers the listener callbacks on the calling thread.
            Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new UploadPermissionsListener(activity)).withErrorListener(new UploadPermissionErrorListener(activity)).onSameThread().check();
    }

    // Opens this app's system settings page so denied permissions can be granted
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 is not handled by onActivityResult here, so returning from settings
        // triggers nothing by itself.
        activity.startActivityForResult(intent, 101);
    }

    /**
     * The dialog's buttons delegate to UploadSettingsClickListener and UploadCancelClickListener,
     * both given this activity.
     */
    public static void showPermissionDialog(FileUploadActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new UploadSettingsClickListener(activity));
        builder.setNegativeButton("Cancel", new UploadCancelClickListener(activity));
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            // Only request code 1 is handled; every other code goes straight to the superclass
            // call at the end.
            if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                String path = selectedImage.getPath();
                // Asks the content resolver for the MediaStore DATA column, which holds a
                // filesystem path for media Uris. The Uri's own path is the fallback when no
                // cursor is returned.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if(cursor == null){
                    path = selectedImage.getPath();
                }
                else{
                    try {
                        // The finally block closes the cursor even if reading throws. A missing
                        // column or empty cursor makes these calls throw, and the outer catch
                        // turns that into the "Something went wrong" toast.
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        path = cursor.getString(idx);
                    } finally {
                        cursor.close();
                    }
                }
                // A null or empty DATA value also falls back to the Uri's own path.
                if(path == null || path.isEmpty()){
                    path = selectedImage.getPath();
                }
                Log.d(TAG, "onActivityResult: "+selectedImage.getPath()+","+path);
                filePath = path;
                uploadTextView.setVisibility(View.VISIBLE);
                uploadTextView.setText("inserted file");
            } else if (requestCode == 1) {
                Toast.makeText(FileUploadActivity.this, "You haven't picked File", Toast.LENGTH_LONG).show();
                uploadTextView.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            // Like a cancel, a failure here keeps any previous filePath.
            Toast.makeText(FileUploadActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
            uploadTextView.setVisibility(View.GONE);
        }

        // The superclass is called last, after this activity's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Builds the multipart parts from filePath, the session's employee id and the two text fields,
     * then enqueues uploadVault. It returns at once, and the response is handled by
     * UploadCallback.
     */
    private void uploadFile(){
        // Below Android O (API 26) java.time is unavailable, so the timestamp part is sent as an
        // empty string. From Android O on, it is the device's local time in yyyy-MM-dd HH:mm:ss
        // form.
        String datetime = "";
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDateTime now = LocalDateTime.now();
            datetime = now.format(formatter);
        }
        // The path is not checked here; OkHttp reads the file only when the request body is
        // written, so an unreadable path fails at send time.
        File file = new File(filePath);

        Log.d(TAG, "uploadFile: "+file);
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("*/*"),
                        file);
        // The file part is named userfile and keeps the file's own name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("userfile", file.getName(), requestFile);
        RequestBody userid =
                RequestBody.create(
                        MediaType.parse("text/plain"), session.getUserDetails().get("id"));
        RequestBody attdate =
                RequestBody.create(
                        MediaType.parse("text/plain"), datetime);
        // The title is trimmed, but the description is sent exactly as typed.
        RequestBody title =
                RequestBody.create(
                        MediaType.parse("text/plain"), topicEdit.getText().toString().trim());
        RequestBody description =
                RequestBody.create(
                        MediaType.parse("text/plain"), descriptionEdit.getText().toString());

        // The argument order matters: file part, employee id, timestamp, title, description.
        ApiClient.getInstance().createApi().uploadVault(body,userid,attdate,title,description).enqueue(new UploadCallback(FileUploadActivity.this));

    }
}
