/*
 * Declares the server endpoints as Retrofit calls relative to the base URL built in ApiClient.
 * Lookups send their key as a path segment, simple updates post form fields, and uploads post
 * multipart bodies with a file part. Each method returns a Call that the caller must enqueue or
 * execute before any request is sent, and Gson decodes the response body.
 */
package app.api;

import app.report.data.ActivityListResponse;
import app.report.data.Attachment;
import app.report.data.LeaveReport;
import app.report.data.LeaveResponse;
import app.report.data.UserResponse;
import app.report.data.VaultResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ApiService {


    /**
     * Both arguments become path segments. For example, login("5550100", "abc") requests base URL
     * + "login/5550100/abc".
     */
    @GET("login/{mobile}/{password}")
    Call<UserResponse> login(@Path("mobile") String mobile, @Path("password") String password);

    @GET("activitylist/{employeeid}")
    Call<ActivityListResponse> getActivityList(@Path("employeeid") String employeeId);

    @GET("vaultlist/{employeeid}")
    Call<VaultResponse> getVaultList(@Path("employeeid") String employeeId);

    /**
     * The fields are sent as an application/x-www-form-urlencoded body under the names given here,
     * not the Java parameter names.
     */
    @FormUrlEncoded
    @POST("changepassword")
    Call<Attachment> changePassword(
            @Field("employee_id") String id,
            @Field("new_password") String newPassword
    );

    /**
     * Each RequestBody is sent as a form part under its annotated name. The MultipartBody.Part
     * carries its own name and filename, so its annotation gives none.
     */
    @Multipart
    @POST("employeeactivity")
    Call<Attachment> addActivity(
            @Part("employee_id") RequestBody id,
            @Part("activity_time") RequestBody time,
            @Part("activity_type") RequestBody type,
            @Part("activity_title") RequestBody title,
            @Part("activity_description") RequestBody description,
            @Part("activity_latitude") RequestBody lat,
            @Part("activity_longitude") RequestBody lng,
            @Part("activity_address") RequestBody address,
            @Part MultipartBody.Part activityImage
    );


    /**
     * Parts are written in parameter order, so here the attachment comes before the text fields.
     */
    @Multipart
    @POST("employeevault")
    Call<Attachment> uploadVault(
            @Part MultipartBody.Part vaultAttachment,
            @Part("employee_id") RequestBody id,
            @Part("uploadedon") RequestBody time,
            @Part("title") RequestBody title,
            @Part("description") RequestBody description
    );


    @Multipart
    @POST("changeprofilepic")
    Call<Attachment> changeProfilePic(
            @Part("employee_id") RequestBody id,
            @Part MultipartBody.Part image
    );

    @FormUrlEncoded
    @POST("employeeleave")
    Call<Attachment> applyLeave(
            @Field("employee_id") String id,
            @Field("from_date") String fromDate,
            @Field("to_date") String toDate,
            @Field("description") String description,
            @Field("applied_on") String appliedOn
    );

    /**
     * Fetches one employee's own leaves. LeaveFragment uses this when the session's is_hod is not
     * "1".
     */
    @GET("leavelist/{employeeid}")
    Call<LeaveResponse> getLeaveList(@Path("employeeid") String employeeId);




        /**
         * Fetches a whole department's leaves by dep_id. LeaveFragment uses this when the
         * session's is_hod is "1".
         */
        @GET("hodleavelist/{dep_id}")
        Call<LeaveReport> getHodLeaveList(@Path("dep_id") String depId);








}
