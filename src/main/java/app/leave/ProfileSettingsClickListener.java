/*
 * Handles the settings button of the profile screen's permission dialog: it closes the dialog
 * first, then opens the app's settings through ProfileActivity.openAppSettings.
 */
package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.ProfileActivity;

public class ProfileSettingsClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileSettingsClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        ProfileActivity.openAppSettings(activity);
    }
}
