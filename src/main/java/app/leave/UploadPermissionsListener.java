/*
 * Dexter listener for FileUploadActivity. Once every requested permission is granted, it opens the
 * system document picker. On any denial it calls FileUploadActivity.showPermissionDialog. The
 * chosen document comes back to the activity's onActivityResult under request code 1, which that
 * handler has to match.
 */
package app.leave;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obdevio.portapplication.FileUploadActivity;

import java.util.List;

public class UploadPermissionsListener implements MultiplePermissionsListener {
    public final FileUploadActivity activity;

    public UploadPermissionsListener(FileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // check if all permissions are granted

        if(report.areAllPermissionsGranted()){
            // let the user pick a single PDF or DOC document
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // setType takes a single type, so a wildcard is used here and EXTRA_MIME_TYPES
            // supplies the two types that are actually accepted.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "application/msword"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            activity.startActivityForResult(intent, 1);
        }

        // check for permanent denial of any permission
        if (report.isAnyPermissionPermanentlyDenied()) {
            FileUploadActivity.showPermissionDialog(activity);

        } else if (report.getDeniedPermissionResponses().size() > 0) {
            FileUploadActivity.showPermissionDialog(activity);
        }

    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request goes on without a rationale screen; any denial is handled afterwards in
        // onPermissionsChecked.
        token.continuePermissionRequest();
    }
}
