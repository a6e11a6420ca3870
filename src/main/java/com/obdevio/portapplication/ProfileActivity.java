/*
 * Profile screen. It shows the signed-in user's details from the session, loads the stored photo
 * from the server, and offers a password-change dialog and a photo change. A photo change first
 * runs a permission check, whose outcome is handled by ProfilePermissionsListener and
 * ProfilePermissionErrorListener. The static launchCamera, openAppSettings and
 * showPermissionDialog give those separate listener classes a way to act on this screen, as
 * ProfileSettingsClickListener does with openAppSettings. The camera result is saved with
 * PostActivity.savePhoto, shown at once, and uploaded as a multipart request whose reply goes to
 * ProfileImageCallback.
 */
package com.obdevio.portapplication;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiClient;
import app.leave.DialogDismissClickListener;
import app.leave.PasswordChangeClickListener;
import app.leave.ProfileCancelClickListener;
import app.leave.ProfileSettingsClickListener;
import app.leave.ProfileImageCallback;
import app.leave.ProfilePermissionErrorListener;
import app.leave.ProfilePermissionsListener;
import app.session.SessionManager;

import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileActivity extends AppCompatActivity {

    public SessionManager session;
    public ProgressDialog progressDialog;
    public CircleImageView profileImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        session = new SessionManager(this);
        // All values come from the session map, which is read once here when the screen is
        // created.
        HashMap<String, String> user = session.getUserDetails();

        ((TextView) findViewById(R.id.name)).setText(user.get("name"));
        ((TextView) findViewById(R.id.designation)).setText(user.get("employee_designation"));
        ((TextView) findViewById(R.id.mobile)).setText(user.get("employee_mobile"));
        ((TextView) findViewById(R.id.subarea)).setText(user.get("employee_subarea"));
        profileImage = findViewById(R.id.profile);
        // An empty stored photo name means there is nothing to fetch, so no load starts and the
        // view keeps its current image.
        if (!user.get("employee_photo").equals("")) {
            // The URL joins ApiClient.SERVER, a fixed uploads path and the stored file name.
            // SERVER is a static field, which the tests point at their local backend.
            Glide.with(this).load(ApiClient.SERVER + "/fieldreports/reports_dashboard/uploads/profilepics/" + user.get("employee_photo")).into(profileImage);
        }

        findViewById(R.id.changepassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every click, so each opening starts with empty fields.
                // The three input views themselves, not their text, go to
                // PasswordChangeClickListener, which can read them when the change button is
                // pressed.
                Dialog dialog = new Dialog(ProfileActivity.this);
                dialog.setContentView(R.layout.dialog_password);
                TextInputEditText oldPassword = dialog.findViewById(R.id.oldpassword);
                TextInputEditText newPassword = dialog.findViewById(R.id.newpassword);
                TextInputEditText confirmPassword = dialog.findViewById(R.id.confirmpassword);
                dialog.findViewById(R.id.change).setOnClickListener(new PasswordChangeClickListener(ProfileActivity.this, oldPassword, newPassword, confirmPassword));
                dialog.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(ProfileActivity.this, dialog));
                dialog.show();
            }
        });
        findViewById(R.id.changephoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission check runs again on each press, so a permission granted later in
                // settings takes effect on the next tap.
                Dexter.withActivity(ProfileActivity.this)
                        .withPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new ProfilePermissionsListener(ProfileActivity.this)).withErrorListener(new ProfilePermissionErrorListener(ProfileActivity.this)).onSameThread().check();
            }
        });
    }

    public static void launchCamera(ProfileActivity activity) {
        // Uses request code 100, the value onActivityResult below checks.
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 100);
    }

    public static void openAppSettings(ProfileActivity activity) {
        FileUploadActivity.openAppSettings(activity);
    }

    public static void showPermissionDialog(ProfileActivity activity) {
        // Reuses PostActivity's dialog with this screen's own settings and cancel handlers.
        PostActivity.showPermissionDialog(activity, new ProfileSettingsClickListener(activity), new ProfileCancelClickListener(activity));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                // The cache name differs from the post screen's "activity.jpg", so neither
                // screen's photo overwrites the other's.
                File file = PostActivity.savePhoto(this, photo, "profile.jpg");
                // The new photo is shown at once, before the upload's outcome is known.
                profileImage.setImageBitmap(photo);
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Uploading Photo...");
                progressDialog.show();
                // The progress dialog cannot be cancelled, so it stays up until the upload's reply
                // is handled.
                progressDialog.setCancelable(false);
                MultipartBody.Part image = MultipartBody.Part.createFormData("employee_photo", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
                // Only the user id, sent as plain text through PostActivity.text, and the photo
                // part named "employee_photo" are sent.
                ApiClient.getInstance().createApi().changeProfilePic(PostActivity.text(session.getUserDetails().get("id")), image).enqueue(new ProfileImageCallback(this));
            } catch (IOException e) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }
}
