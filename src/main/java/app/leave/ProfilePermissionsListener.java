/*
 * Dexter listener for ProfileActivity's permission request. When every permission is granted it
 * calls ProfileActivity.launchCamera. When any permission is denied, whether permanently or not,
 * it calls showPermissionDialog. The checks are separate ifs, but a fully granted report has no
 * denials, so each report triggers only one action.
 */
package app.leave;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obdevio.portapplication.ProfileActivity;

import java.util.List;

public class ProfilePermissionsListener implements MultiplePermissionsListener {

    public final ProfileActivity activity;

    public ProfilePermissionsListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // check if all permissions are granted
        if (report.areAllPermissionsGranted()) {

            ProfileActivity.launchCamera(activity);
        }

        // check for permanent denial of any permission
        if (report.isAnyPermissionPermanentlyDenied()) {
            ProfileActivity.showPermissionDialog(activity);

        } else if(report.getDeniedPermissionResponses().size()>0){
            ProfileActivity.showPermissionDialog(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request goes on without showing any rationale first; denials are handled in
        // onPermissionsChecked instead.
        token.continuePermissionRequest();
    }
}
