/*
 * Dialog button handler for ProfileActivity that only cancels the dialog it was clicked in; the
 * constructor argument is not kept.
 */
package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.ProfileActivity;

public class ProfileCancelClickListener implements DialogInterface.OnClickListener {

    public ProfileCancelClickListener(ProfileActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
