/*
 * Dialog button handler that opens the system location settings screen from PostActivity; the
 * button index i is ignored, so it behaves the same on whichever button it is attached to.
 */
package app.leave;

import android.content.DialogInterface;
import android.content.Intent;

import com.obdevio.portapplication.PostActivity;

public class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final PostActivity activity;

    public LocationSettingsClickListener(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }
}
