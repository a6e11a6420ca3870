package com.obdevio.portapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import app.session.SessionManager;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    // fills the change password dialog and presses its change button
    public static void changePassword(ProfileActivity profile, String old, String changed, String confirm) {
        profile.findViewById(R.id.changepassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.oldpassword)).setText(old);
        ((TextView) dialog.findViewById(R.id.newpassword)).setText(changed);
        ((TextView) dialog.findViewById(R.id.confirmpassword)).setText(confirm);
        dialog.findViewById(R.id.change).performClick();
    }

    @Test
    public void wrongOldPasswordOrDifferentConfirmChangesNothing() throws Exception {
        login("9000000002", "ravi123");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Field Officer", ((TextView) profile.findViewById(R.id.designation)).getText().toString());

        changePassword(profile, "guess", "new456", "new456");
        assertEquals("Old Password Wrong, Contact Admin", ShadowToast.getTextOfLatestToast());
        changePassword(profile, "ravi123", "new456", "new789");
        assertEquals("New and Confirm password are not same", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        assertEquals("ravi123", backend.employees.get(1).get("employee_password"));
    }

    @Test
    public void changedPasswordLogsOutAndThenLogsIn() throws Exception {
        login("9000000002", "ravi123");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        changePassword(profile, "ravi123", "new456", "new456");

        Intent next = nextStarted(profile);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new456", backend.employees.get(1).get("employee_password"));
        assertNull(profile.session.getUserDetails().get("id"));
        assertEquals("2", new SessionManager(login("9000000002", "new456")).getUserDetails().get("id"));
    }

    @Test
    public void newPhotoReachesTheServer() throws Exception {
        login("9000000002", "ravi123");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.changephoto).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(profile).getNextStartedActivityForResult().intent.getAction());

        profile.onActivityResult(100, Activity.RESULT_OK, ActivitiesTest.cameraResult());
        waitFor(() -> !profile.progressDialog.isShowing());
        String photo = backend.employees.get(1).get("employee_photo");
        assertTrue(new File(backend.uploads, "profilepics/" + photo).length() > 0);
        assertEquals("Profile photo changed Successfully", ShadowToast.getTextOfLatestToast());
    }
}
