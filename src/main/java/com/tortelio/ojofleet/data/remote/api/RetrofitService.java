/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method returns an unexecuted Call,
 * which the caller runs with execute or enqueue. The GET endpoints build URLs from path segments,
 * usually starting with username and password, appended to the base URL given when the Retrofit
 * instance is built. The POST endpoints send a request object as the body instead. Every method
 * except getLocationSessions returns the raw ResponseBody for the caller to parse.
 */
package com.tortelio.ojofleet.data.remote.api;

import com.tortelio.ojofleet.data.entities.Credentials;
import com.tortelio.ojofleet.data.entities.DeleteLocationSessionPost;
import com.tortelio.ojofleet.data.entities.GetSessionsResponse;
import com.tortelio.ojofleet.data.entities.LatLngModel;
import com.tortelio.ojofleet.data.entities.QrModel;
import com.tortelio.ojofleet.data.entities.ShareLocationSessionPost;
import com.tortelio.ojofleet.data.entities.Token;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * Retrofit URL-encodes path values by default, so a password containing "/" or a space is sent
     * as %2F or %20 rather than splitting the path.
     */
    @GET("api/login/{username}/{password}/")
    Call<ResponseBody> login(@Path("username") String username, @Path("password") String password);

    @GET("password/{username}/{password}/{new_password}/")
    Call<ResponseBody> editPassword(@Path("username") String username, @Path("password") String password, @Path("new_password") String newPassword);

    @GET("api/users/{username}/{password}/")
    Call<ResponseBody> getUsers(@Path("username") String username, @Path("password") String password);

    /**
     * Sixteen placeholders take fifteen parameters: {time_zone} appears twice, and Retrofit fills
     * both from timeZone. Arguments follow the method signature's order, not the URL's.
     */
    @GET("users/manageusers/{username}/{password}/{name}/{phone}/{device_limit}/{email}/{time_zone}/{role}/{start_date}/{end_date}/{parent_id}/{invoice}/{user}/{user_password}/{statue}/{time_zone}/")
    Call<ResponseBody> manageUser(@Path("username") String username, @Path("password") String password,
                                  @Path("name") String name, @Path("phone") String phone,
                                  @Path("device_limit") String deviceLimit, @Path("email") String email,
                                  @Path("time_zone") String timeZone, @Path("role") String role,
                                  @Path("start_date") String startDate, @Path("end_date") String endDate,
                                  @Path("parent_id") String parentId, @Path("invoice") String invoice,
                                  @Path("user") String user, @Path("user_password") String userPassword,
                                  @Path("statue") String statue);

    /**
     * Every value, including fuel, acc, door and the install date, is a string segment, so the
     * caller formats numbers and dates before calling.
     */
    @GET("Managedevice/{username}/{password}/{user}/{statue}/{serial}/{name}/{parent}/{car_number}/{sim_number}/{fuel}/{acc}/{door}/{fuel_consumption}/{fuel_cost}/{install_date}/")
    Call<ResponseBody> manageDevice(@Path("username") String username, @Path("password") String password,
                                    @Path("user") String user, @Path("statue") String statue,
                                    @Path("serial") String serial, @Path("name") String name, @Path("parent") String parent,
                                    @Path("car_number") String carNumber, @Path("sim_number") String simNumber,
                                    @Path("fuel") String fuel, @Path("acc") String acc, @Path("door") String door,
                                    @Path("fuel_consumption") String fuelConsumption, @Path("fuel_cost") String fuelCost,
                                    @Path("install_date") String installDate);

    /**
     * engine is an int inserted as its decimal text; for example, 1 makes the final segment "1/".
     */
    @GET("control_engine/control_engine/{username}/{password}/{serial}/{engine}/")
    Call<ResponseBody> controlEngine(@Path("username") String username, @Path("password") String password,
                                     @Path("serial") String serial, @Path("engine") int engine);

    /**
     * speedLimit is sent as text; for example, 80 makes the final segment "80/".
     */
    @GET("set_speed_limit/set_speed_limit/{username}/{password}/{serial}/{speed_limit}/")
    Call<ResponseBody> speedLimit(@Path("username") String username, @Path("password") String password,
                                  @Path("serial") String serial, @Path("speed_limit") int speedLimit);

    /**
     * serials is a single segment holding whatever list the caller has joined; a "/" inside it
     * would be encoded rather than start a new segment.
     */
    @GET("updateapi/location/{username}/{password}/{serials}/")
    Call<ResponseBody> getLocations(@Path("username") String username, @Path("password") String password,
                                    @Path("serials") String serials);

    /**
     * from and to are inserted as text in the caller's format; spaces are percent-encoded.
     */
    @GET("history/history/{username}/{password}/{serial}/{from}/{to}/")
    Call<ResponseBody> getHistory(@Path("username") String username, @Path("password") String password,
                                  @Path("serial") String serial, @Path("from") String from, @Path("to") String to);

    /**
     * reportId selects the report kind and is passed through unchanged as its own segment.
     */
    @GET("reports/{username}/{password}/{serial}/{report_id}/{from}/{to}/")
    Call<ResponseBody> getReport(@Path("username") String username, @Path("password") String password,
                                 @Path("serial") String serial, @Path("report_id") String reportId,
                                 @Path("from") String from, @Path("to") String to);

    /**
     * The converter factory registered on the Retrofit instance serializes each POST body object.
     */
    @POST("trackingtoken")
    Call<ResponseBody> postToken(@Body Token token);

    @POST("postqrcode")
    Call<ResponseBody> postQrRaw(@Body QrModel qrModel);

    @POST("geocoding")
    Call<ResponseBody> getAddress(@Body LatLngModel latLngModel);

    @POST("share_location")
    Call<ResponseBody> addLocationSession(@Body ShareLocationSessionPost shareLocationSessionPost);

    /**
     * An absolute URL overrides the base URL, so this call goes to the Google Directions API.
     * origin and destination are added as query parameters after the fixed key.
     */
    @GET("https://maps.googleapis.com/maps/api/directions/json?key=YOUR_API_KEY")
    Call<ResponseBody> getDirection(@Query("origin") String origin, @Query("destination") String destination);

    /**
     * The only typed response: the converter maps the body onto GetSessionsResponse, whose single
     * field is named location.
     */
    @POST("share_location_opensessions")
    Call<GetSessionsResponse> getLocationSessions(@Body Credentials credentials);

    /**
     * The body carries the session to delete, and the raw response is left for the caller to
     * inspect.
     */
    @POST("share_location_delete")
    Call<ResponseBody> deleteLocationSession(@Body DeleteLocationSessionPost deleteLocationSessionPost);


}
