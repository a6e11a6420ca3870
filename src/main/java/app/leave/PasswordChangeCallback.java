package app.leave;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import app.report.data.Attachment;
import app.session.SessionManager;

import com.obdevio.portapplication.LoginActivity;
import com.obdevio.portapplication.ProfileActivity;

import f.a.a.e_2;
import k.b_2;
import k.d_2;
import k.n;

public class PasswordChangeCallback implements d_2<Attachment>  {
    public final ProfileActivity activity;

    public PasswordChangeCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(b_2<Attachment> call, n<Attachment> response) {
        Attachment res=response.b;
        Log.d("response", String.valueOf(res));
        if(response.a()){
            e_2.e(activity, "changed password Successfully", Toast.LENGTH_SHORT).show();
            // drop the stored session so the user logs in again
            SessionManager session=activity.session;
            session.editor.clear();
            session.editor.commit();
            Intent logoutIntent=new Intent(activity, LoginActivity.class);
            activity.startActivity(logoutIntent);
        }else{
            e_2.b(activity, "Problem changing password", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(b_2<Attachment> call, Throwable t) {
        Toast.makeText(activity, t.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
