/*
 * Checks the change-password form and, only if it passes, sends the new password to the server,
 * with PasswordChangeCallback handling the reply. All three fields are trimmed first. The old
 * password is checked locally against the stored session value, and then the new and confirm
 * fields must match. A wrong old password or a mismatch shows a message and makes no request.
 */
package app.leave;

import android.view.View;
import android.widget.Toast;

import app.api.ApiClient;
import app.session.SessionManager;

import com.google.android.material.textfield.TextInputEditText;
import com.obdevio.portapplication.ProfileActivity;

import f.a.a.e_2;

public class PasswordChangeClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final TextInputEditText oldPasswordField;
    public final TextInputEditText newPasswordField;
    public final TextInputEditText confirmPasswordField;

    public PasswordChangeClickListener(ProfileActivity activity,TextInputEditText oldPasswordField,TextInputEditText newPasswordField,TextInputEditText confirmPasswordField) {
        this.activity = activity;
        this.oldPasswordField = oldPasswordField;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
    }

    @Override
    public void onClick(View view) {
        String oldPassword=oldPasswordField.getText().toString().trim();
        String newPassword=newPasswordField.getText().toString().trim();
        String confirmPassword=confirmPasswordField.getText().toString().trim();
        // The typed old password is passed with the user id to SessionManager.hash, and the result
        // must equal the stored employee_password string.
        if(!SessionManager.hash(activity.session.getUserDetails().get("id"), oldPassword).equals(activity.session.getUserDetails().get("employee_password"))){
            e_2.c(activity.getApplicationContext(), "Old Password Wrong, Contact Admin", Toast.LENGTH_SHORT, true).show();
        }else if(!newPassword.equals(confirmPassword)){
            e_2.c(activity.getApplicationContext(), "New and Confirm password are not same", Toast.LENGTH_SHORT, true).show();
        }else{
            ApiClient.getInstance().createApi().changePassword(activity.session.getUserDetails().get("id"), newPassword).enqueue(new PasswordChangeCallback(activity));
        }
    }
}
