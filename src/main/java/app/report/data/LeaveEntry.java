/*
 * Gson model for one leave request together with the employee who applied. The nested employee
 * JSON object is parsed into a User. The getters return the date strings exactly as the server
 * sent them, so any parsing is left to callers.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

public class LeaveEntry {

    @SerializedName("leave_id")
    public String leaveid;
    @SerializedName("description")
    public String description;
    @SerializedName("from_date")
    public String leaveFrom;
    @SerializedName("to_date")
    public String leaveTo;
    @SerializedName("applied_on")
    public String appliedOn;
    /**
     * Filled only when the JSON carries an employee object; otherwise it stays null.
     */
    @SerializedName("employee")
    public User employee;

    public String getLeaveid() {
        return leaveid;
    }

    public String getDescription() {
        return description;
    }

    public String getLeaveFrom() {
        return leaveFrom;
    }

    public String getLeaveTo() {
        return leaveTo;
    }

    public String getAppliedOn() {
        return appliedOn;
    }

    public User getEmployee() {
        return employee;
    }
}
