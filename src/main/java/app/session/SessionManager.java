/*
 * Keeps the logged-in employee's profile in the private shared-preferences file "pickany".
 * saveLoginState writes every value plus an isLoggedIn flag in one committed edit, and
 * getUserDetails reads them back into a map. The map uses different keys from the stored ones; for
 * example, the stored password hash comes back under employee_password. Callers must therefore use
 * the map keys. Each instance creates one editor in its constructor and reuses it for every save.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class SessionManager {
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public Context context;
    public int mode = Context.MODE_PRIVATE;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences("pickany", Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public void saveLoginState(String id, String name, String password, String designation, String area, String mobile, String photo, String department, String isHod) {
        editor.putString("id", id);
        editor.putString("name", name);
        // The stored value depends on both id and password, so the same password yields different
        // values for different employees.
        editor.putString("password", hash(id, password));
        editor.putString("designation", designation);
        editor.putString("subarea", area);
        editor.putString("mobile", mobile);
        editor.putString("image", photo);
        editor.putString("deptid", department);
        editor.putString("is_hod", isHod);
        editor.putBoolean("isLoggedIn", true);
        // commit writes synchronously, so the values can be read back as soon as this returns.
        editor.commit();
    }

    /**
     * Keys never saved map to null rather than being left out, so every map key is always present.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> userdetails = new HashMap<>();
        userdetails.put("id", pref.getString("id", null));
        userdetails.put("name", pref.getString("name", null));
        userdetails.put("employee_password", pref.getString("password", null));
        userdetails.put("employee_designation", pref.getString("designation", null));
        userdetails.put("employee_subarea", pref.getString("subarea", null));
        userdetails.put("employee_mobile", pref.getString("mobile", null));
        userdetails.put("employee_photo", pref.getString("image", null));
        userdetails.put("dep_id", pref.getString("deptid", null));
        userdetails.put("is_hod", pref.getString("is_hod", null));
        return userdetails;
    }

    // the password is kept only as a SHA-256 hash, salted with the employee id
    public static String hash(String id, String password) {
        try {
            // The digest input is the id, a colon, then the password in UTF-8; for example, id 7
            // and password abc hash the text "7:abc". The 32 digest bytes become 44 Base64
            // characters, and NO_WRAP keeps them on one line.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((id + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this exception is rethrown unchecked
            // rather than handled.
            throw new IllegalStateException(e);
        }
    }

}
