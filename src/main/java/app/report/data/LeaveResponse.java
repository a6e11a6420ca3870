/*
 * Gson wrapper that maps the same leavedata key to LeaveItem objects, without employees.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaveResponse {
    @SerializedName("leavedata")
    public List<LeaveItem> leaves = null;
}
