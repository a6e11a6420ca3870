/*
 * Gson model for one posted activity. Each public field is filled from the JSON key named in its
 * SerializedName annotation, and the getters only return those fields. A key missing from the JSON
 * leaves its field null.
 */
package app.report.data;

import com.google.gson.annotations.SerializedName;

public class Activity {

    @SerializedName("activity_title")
    public String activityTitle;
    @SerializedName("activity_description")
    public String activityDescription;
    /**
     * The JSON key activity_time fills postedTime, and posted_on fills postedDate.
     */
    @SerializedName("activity_time")
    public String postedTime;
    @SerializedName("posted_on")
    public String postedDate;
    @SerializedName("activity_image")
    public String activityImage;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getPostedTime() {
        return postedTime;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getActivityImage() {
        return activityImage;
    }
}
