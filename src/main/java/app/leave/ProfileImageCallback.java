/*
 * Retrofit callback for the profile photo upload sent from ProfileActivity. Every path, including
 * a transport failure, closes the activity's progressDialog, and the activity stays open. A
 * non-null body counts as success, and failures are logged, not shown.
 */
package app.leave;

import android.util.Log;
import android.widget.Toast;

import app.report.data.Attachment;

import com.obdevio.portapplication.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileImageCallback implements Callback<Attachment>  {
    public final ProfileActivity activity;

    public ProfileImageCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Attachment> call, Response<Attachment> response) {

        Attachment results = response.body();
        // A non-2xx reply has a null body here, so it shows the same upload error message.
        if(results!=null){
            Toast.makeText(activity.getApplicationContext(),"Profile photo changed Successfully",Toast.LENGTH_SHORT).show();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
        }else {
            Toast.makeText(activity.getApplicationContext(),"problem uploading image",Toast.LENGTH_SHORT).show();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
        }

    }

    @Override
    public void onFailure(Call<Attachment> call, Throwable t) {
        Log.v("Response gotten is", t.getMessage());
        activity.progressDialog.cancel();
        activity.progressDialog.dismiss();
    }
}
