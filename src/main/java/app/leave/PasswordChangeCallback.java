/*
 * Handles the server reply to a password change started from ProfileActivity. A 2xx status shows a
 * success message, clears and commits the stored session, and then opens LoginActivity. Any other
 * status shows an error message, and a transport failure shows the exception text in a toast.
 */
package app.leave;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.report.data.Attachment;
import app.session.SessionManager;

import com.obdevio.portapplication.LoginActivity;
import com.obdevio.portapplication.ProfileActivity;

import f.a.a.e_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordChangeCallback implements Callback<Attachment>  {
    public final ProfileActivity activity;

    public PasswordChangeCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Attachment> call, Response<Attachment> response) {
        Attachment res=response.body();
        Log.d("response", String.valueOf(res));
        if(response.isSuccessful()){
            e_2.e(activity, "changed password Successfully", Toast.LENGTH_SHORT).show();
            // drop the stored session so the user logs in again
            SessionManager session=activity.session;
            // The clear is committed before LoginActivity starts, so the login screen does not
            // pick up the old saved details.
            session.editor.clear();
            session.editor.commit();
            Intent logoutIntent=new Intent(activity, LoginActivity.class);
            activity.startActivity(logoutIntent);
        }else{
            e_2.b(activity, "Problem changing password", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Attachment> call, Throwable t) {
        Toast.makeText(activity, t.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
