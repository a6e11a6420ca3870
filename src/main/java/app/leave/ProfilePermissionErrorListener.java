/*
 * Dexter error listener for ProfileActivity's permission request: any DexterError shows the same
 * generic toast, and the error value itself is not inspected.
 */
package app.leave;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.obdevio.portapplication.ProfileActivity;

public class ProfilePermissionErrorListener implements PermissionRequestErrorListener {

    public final ProfileActivity activity;

    public ProfilePermissionErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError dexterError) {

        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();

    }
}
