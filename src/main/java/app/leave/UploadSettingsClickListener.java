/*
 * Handles the settings button of the upload screen's permission dialog: it closes the dialog
 * first, then opens the app's settings through FileUploadActivity.openAppSettings.
 */
package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.FileUploadActivity;

public class UploadSettingsClickListener implements DialogInterface.OnClickListener {
    public final FileUploadActivity activity;

    public UploadSettingsClickListener(FileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        FileUploadActivity.openAppSettings(activity);
    }
}
