/*
 * Gson wrapper that maps the userdata array to a list of User.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResponse {

    @SerializedName("userdata")
    public List<User> users = null;
}
