/*
 * Dexter error listener for FileUploadActivity's permission request: any DexterError shows one
 * generic toast, and the error value is not inspected.
 */
package app.leave;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.obdevio.portapplication.FileUploadActivity;

public class UploadPermissionErrorListener implements PermissionRequestErrorListener {

    public final FileUploadActivity activity;

    public UploadPermissionErrorListener(FileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError dexterError) {

        Toast.makeText(activity.getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();

    }
}
