package app.leave;

import android.util.Log;
import android.widget.Toast;

import app.report.data.Attachment;

import com.obdevio.portapplication.FileUploadActivity;

import f.a.a.e_2;
import k.b_2;
import k.d_2;
import k.n;

public class UploadCallback implements d_2<Attachment>  {
    public final FileUploadActivity activity;

    public UploadCallback(FileUploadActivity activity) {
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
            Toast.makeText(activity.getApplicationContext(),"problem uploading file",Toast.LENGTH_SHORT).show();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
        }

    }

    @Override
    public void a(b_2<Attachment> call, Throwable t) {
        e_2.e(activity,"Try Again",Toast.LENGTH_LONG).show();
        Log.v("Response gotten is", t.getMessage());
        activity.progressDialog.cancel();
        activity.progressDialog.dismiss();
    }
}
