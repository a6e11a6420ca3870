/*
 * Closes a dialog by cancelling it when any of its buttons is pressed.
 */
package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.FileUploadActivity;

public class UploadCancelClickListener implements DialogInterface.OnClickListener {

    public UploadCancelClickListener(FileUploadActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // cancel(), unlike dismiss(), also fires any cancel listener set on the dialog.
        dialogInterface.cancel();
    }
}
