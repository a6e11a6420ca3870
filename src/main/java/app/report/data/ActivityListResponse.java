/*
 * Gson wrapper that turns the activitydata array into Activity objects.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityListResponse {

    @SerializedName("activitydata")
    public List<Activity> activities = null;

}
