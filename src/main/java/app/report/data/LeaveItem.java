/*
 * Gson model for one leave request without employee data, using the same JSON keys as LeaveEntry.
 * Dates stay as the server's strings, and missing keys leave fields null.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

public class LeaveItem {

    @SerializedName("leave_id")
    public String leaveId;
    @SerializedName("description")
    public String description;
    @SerializedName("from_date")
    public String fromDate;
    @SerializedName("to_date")
    public String toDate;
    @SerializedName("applied_on")
    public String appliedOn;

    public String getLeaveId() {
        return leaveId;
    }

    public String getDescription() {
        return description;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public String getAppliedOn() {
        return appliedOn;
    }
}
