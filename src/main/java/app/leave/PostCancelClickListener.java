/*
 * Dialog button handler for PostActivity that only cancels the dialog it was clicked in; the
 * constructor argument is not kept.
 */
package app.leave;

import android.content.DialogInterface;

import com.obdevio.portapplication.PostActivity;

public class PostCancelClickListener implements DialogInterface.OnClickListener {

    public PostCancelClickListener(PostActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
