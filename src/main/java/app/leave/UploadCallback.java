/*
 * Retrofit callback for the file upload sent from FileUploadActivity. A non-null body shows a
 * toast, closes the progress dialog and finishes the activity. A null body, which includes non-2xx
 * replies, closes the dialog and shows an error but keeps the screen open. A transport failure
 * shows a retry prompt through e_2, logs the message and closes the dialog.
 */
package app.leave;

import android.util.Log;
import android.widget.Toast;

import app.report.data.Attachment;

import com.obdevio.portapplication.FileUploadActivity;

import f.a.a.e_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadCallback implements Callback<Attachment>  {
    public final FileUploadActivity activity;

    public UploadCallback(FileUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Attachment> call, Response<Attachment> response) {

        Attachment results = response.body();
        if(results!=null){
            Toast.makeText(activity.getApplicationContext(),"File uploaded Successfully",Toast.LENGTH_SHORT).show();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
            activity.finish();
        }else {
            Toast.makeText(activity.getApplicationContext(),"problem uploading file",Toast.LENGTH_SHORT).show();
            activity.progressDialog.cancel();
            activity.progressDialog.dismiss();
        }

    }

    @Override
    public void onFailure(Call<Attachment> call, Throwable t) {
        e_2.e(activity,"Try Again",Toast.LENGTH_LONG).show();
        Log.v("Response gotten is", t.getMessage());
        activity.progressDialog.cancel();
        activity.progressDialog.dismiss();
    }
}
