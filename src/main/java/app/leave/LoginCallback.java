/*
 * Retrofit callback for the login request sent from LoginActivity. On a 2xx reply it takes the
 * first user in the body, saves that user's fields into the activity's SessionManager and opens
 * MainActivity. Any other status shows an invalid-credentials message, and a transport failure
 * shows the exception message in a toast.
 */
package app.leave;

import android.content.Intent;
import android.widget.Toast;

import app.report.data.User;
import app.report.data.UserResponse;
import app.session.SessionManager;

import com.obdevio.portapplication.LoginActivity;
import com.obdevio.portapplication.MainActivity;

import f.a.a.e_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<UserResponse>  {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
        UserResponse user=response.body();
        if(response.isSuccessful()){
            SessionManager session=activity.session;
            // Only the first entry of users is used; saveLoginState receives its fields by
            // position as id, name, password, designation, subarea, mobile, photo, department id
            // and HOD flag.
            User first=user.users.get(0);
            session.saveLoginState(first.getId(),first.getName(),first.getPassword(),first.getDesignation(),first.getSubarea(),first.getMobile(),first.getPhoto(),first.getDepartmentId(),first.getIsHod());
            e_2.e(activity, "Login Successful", Toast.LENGTH_LONG).show();
            Intent loginIntent=new Intent(activity,MainActivity.class);
            activity.startActivity(loginIntent);
        }else{
            e_2.b(activity,"Invalid Username or password",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable t) {
        Toast.makeText(activity, t.getMessage(),Toast.LENGTH_SHORT).show();
    }
}
