/*
 * Retrofit callback for the leave application sent from PostLeave. A non-null body shows a toast
 * and finishes the screen. A null body, which includes any non-2xx reply, shows an error and keeps
 * the screen open. Transport failures are only logged.
 */
package app.leave;

import android.util.Log;
import android.widget.Toast;

import app.report.data.Attachment;

import com.obdevio.portapplication.PostLeave;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostLeaveCallback implements Callback<Attachment>  {
    public final PostLeave leave;

    public PostLeaveCallback(PostLeave leave) {
        this.leave = leave;
    }

    @Override
    public void onResponse(Call<Attachment> call, Response<Attachment> response) {

        Attachment results = response.body();
        if(results!=null){
            Toast.makeText(leave.getApplicationContext(),"Leave applied Successfully",Toast.LENGTH_SHORT).show();
            leave.finish();
        }else {
            Toast.makeText(leave.getApplicationContext(),"problem uploading image",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFailure(Call<Attachment> call, Throwable t) {
        Log.v("Response gotten is", t.getMessage());
    }
}
