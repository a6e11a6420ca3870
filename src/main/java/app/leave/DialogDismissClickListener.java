/*
 * Closes the stored dialog when the view it is attached to is clicked, calling dismiss and then
 * cancel on it.
 */
package app.leave;

import android.app.Dialog;
import android.view.View;

import com.obdevio.portapplication.ProfileActivity;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(ProfileActivity activity,Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.cancel();
    }
}
