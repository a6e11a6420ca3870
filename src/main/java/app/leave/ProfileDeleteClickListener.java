package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.ProfileActivity;

public class ProfileDeleteClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileDeleteClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        ProfileActivity.openAppSettings(activity);
    }
}
