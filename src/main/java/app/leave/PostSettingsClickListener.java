/*
 * Handles the settings button of the post screen's permission dialog: it closes the dialog first,
 * then opens the app's settings through PostActivity.openAppSettings.
 */
package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.PostActivity;

public class PostSettingsClickListener implements DialogInterface.OnClickListener {
    public final PostActivity activity;

    public PostSettingsClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        PostActivity.openAppSettings(activity);
    }
}
