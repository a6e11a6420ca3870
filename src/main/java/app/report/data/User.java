/*
 * Gson model for one employee record as the server returns it. Every value is kept as a string,
 * including the department id and the head-of-department flag. The fields correspond to the
 * arguments of SessionManager.saveLoginState.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("employee_id")
    public String id;
    @SerializedName("employee_name")
    public String name;
    @SerializedName("employee_password")
    public String password;
    @SerializedName("employee_designation")
    public String designation;
    @SerializedName("employee_subarea")
    public String subarea;
    @SerializedName("employee_mobile")
    public String mobile;
    @SerializedName("employee_photo")
    public String photo;
    @SerializedName("dep_id")
    public String departmentId;
    /**
     * is_hod is held as a string rather than a boolean, so it keeps whatever text the server
     * sends.
     */
    @SerializedName("is_hod")
    public String isHod;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getDesignation() {
        return designation;
    }

    public String getSubarea() {
        return subarea;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getIsHod() {
        return isHod;
    }
}
