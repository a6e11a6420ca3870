package app.leave;

import android.content.Intent;
import android.widget.Toast;

import app.report.data.UserResponse;
import app.session.SessionManager;

import com.obdevio.portapplication.LoginActivity;
import com.obdevio.portapplication.MainActivity;

import f.a.a.e_2;
import k.b_2;
import k.d_2;
import k.n;

public class LoginCallback implements d_2<UserResponse>  {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(b_2<UserResponse> call, n<UserResponse> response) {
        UserResponse user=response.b;
        if(response.a()){
            SessionManager session=activity.session;
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            if(user.users.get(0)==null){
                throw null;
            }
            session.saveLoginState(null,null,null,null,null,null,null,null,null);
            if(response.b==null){
                throw null;
            }
            e_2.e(activity, null, Toast.LENGTH_LONG).show();
            Intent loginIntent=new Intent(activity,MainActivity.class);
            activity.startActivity(loginIntent);
        }else{
            e_2.b(activity,"Invalid Username or password",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(b_2<UserResponse> call, Throwable t) {
        Toast.makeText(activity, t.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
