/*
 * Dialog button handler for PostActivity that cancels the clicked dialog whichever button index
 * arrives; nothing else is stored.
 */
package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.PostActivity;

public class PostDialogCancelListener implements DialogInterface.OnClickListener {

    public PostDialogCancelListener(PostActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
