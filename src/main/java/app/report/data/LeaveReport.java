/*
 * Gson wrapper that maps leavedata to LeaveEntry objects, employee included.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveReport {

    @SerializedName("leavedata")
    public List<LeaveEntry> leaveItems = null;
}
