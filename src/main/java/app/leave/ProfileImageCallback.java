package app.leave;

import android.util.Log;
import android.widget.Toast;

import app.report.data.Attachment;

import com.obdevio.portapplication.ProfileActivity;

import k.b_2;
import k.d_2;
import k.n;

public class ProfileImageCallback implements d_2<Attachment>  {
    public final ProfileActivity activity;

    public ProfileImageCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(b_2<Attachment> call, n<Attachment> response) {

        Attachment results = response.b;
        if(results!=null){
            if(results!=null) {
                throw null;
            }
            throw null;
        }else {
            Toast.makeText(activity.getApplicationContext(),"problem uploading image",Toast.LENGTH_SHORT).show();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
        }

    }

    @Override
    public void a(b_2<Attachment> call, Throwable t) {
        Log.v("Response gotten is", t.getMessage());
        activity.progressDialog.cancel();
        activity.progressDialog.dismiss();
    }
}
