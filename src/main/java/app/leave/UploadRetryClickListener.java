package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.FileUploadActivity;

public class UploadRetryClickListener implements DialogInterface.OnClickListener {
    public final FileUploadActivity activity;

    public UploadRetryClickListener(FileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        FileUploadActivity.openAppSettings(activity);
    }
}
