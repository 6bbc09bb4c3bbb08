/*
 * Declares the Retrofit endpoints the app calls, each a POST whose relative path is resolved
 * against the base URL of the Retrofit instance that builds this interface. Send_Otp posts a
 * multipart body from a map the caller builds, while every other method posts form-encoded fields,
 * each carrying create_id and app_type along with its own data. A method only returns an unsent
 * Call, so nothing reaches the network until the caller runs execute() or enqueue(). The response
 * body is mapped onto the named model class by the converter set on that Retrofit instance.
 */
package app.sehat.SK_Finway.Rest;

import app.sehat.SK_Finway.Models.Applied_Loan_Model;
import app.sehat.SK_Finway.Models.Apply_Loan_Model;
import app.sehat.SK_Finway.Models.Blog_Detail_Model;
import app.sehat.SK_Finway.Models.Blog_Model;
import app.sehat.SK_Finway.Models.Cat_Detail_Model;
import app.sehat.SK_Finway.Models.Client_Model;
import app.sehat.SK_Finway.Models.Confirm_Booking_Model;
import app.sehat.SK_Finway.Models.Inbox_Model;
import app.sehat.SK_Finway.Models.Mobile_Model;
import app.sehat.SK_Finway.Models.Service_Booking_Model;
import app.sehat.SK_Finway.Models.Service_Model;
import app.sehat.SK_Finway.Models.Sliders_Model;
import app.sehat.SK_Finway.Models.Update_Profile_Model;
import app.sehat.SK_Finway.Models.Your_Booking_Model;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface RestService {

    /**
     * Each map key becomes the name of one part and its RequestBody supplies the content, so the
     * caller picks both the part names and the media types. Retrofit throws when the request is
     * built if the map, any key or any value is null.
     */
    @Multipart
    @POST("customers/otp")
    Call<Mobile_Model> Send_Otp(@PartMap HashMap<String,RequestBody> map);



    @FormUrlEncoded
    @POST("customers/sliders")
    Call<Sliders_Model> Sliders(@Field("create_id") String create_id,@Field("app_type") String app_type);


    @FormUrlEncoded
    @POST("customers/client-list")
    Call<Client_Model> Client_list(@Field("user_id") String user_id,@Field("create_id") String create_id,@Field("app_type") String app_type);




    /**
     * All twelve values go as strings, including loan_amount and pincode, so the caller must
     * format numbers before calling.
     */
    @FormUrlEncoded
    @POST("customers/apply-loan")
    Call<Apply_Loan_Model> Apply_Loan_Data(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                           @Field("app_type") String app_type, @Field("name") String name,
                                           @Field("email") String email, @Field("mobile_no") String mobile_no,
                                           @Field("alternate_mobile_no") String alternate_mobile_no, @Field("loan_type") String loan_type,
                                           @Field("loan_amount") String loan_amount, @Field("location") String location,
                                           @Field("pincode") String pincode, @Field("comment") String comment);

    /**
     * Sends only the user_id, create_id and app_type trio, like Client_list, Blog_list,
     * Inbox_Data, Service_Lists and Your_Booking_Data.
     */
    @FormUrlEncoded
    @POST("customers/apply-loan-list")
    Call<Applied_Loan_Model> Applied_Loan_Data(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                               @Field("app_type") String app_type);

    @FormUrlEncoded
    @POST("customers/blogs")
    Call<Blog_Model> Blog_list(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                               @Field("app_type") String app_type);



    /**
     * bid picks the single blog to fetch and, like every id here, is passed as a string.
     */
    @FormUrlEncoded
    @POST("customers/blog-details")
    Call<Blog_Detail_Model> Blog_detail_Data(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                           @Field("app_type") String app_type, @Field("bid") String bid);


    /**
     * sid names the service being booked, the same field that Cat_Details_Data uses to load that
     * service's details.
     */
    @FormUrlEncoded
    @POST("customers/service-booking")
    Call<Service_Booking_Model> Service_Booking(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                           @Field("app_type") String app_type, @Field("sid") String sid,
                                                @Field("name") String name, @Field("email") String email,
                                                @Field("mobile_no") String mobile_no, @Field("location") String location,
                                                @Field("message") String message);

    @FormUrlEncoded
    @POST("customers/services-details")
    Call<Cat_Detail_Model> Cat_Details_Data(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                                @Field("app_type") String app_type, @Field("sid") String sid);



    @FormUrlEncoded
    @POST("customers/notifications")
    Call<Inbox_Model> Inbox_Data(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                                 @Field("app_type") String app_type);

    /**
     * sb_id, payment_status, totalAmount and the payment id are forwarded unchanged. totalAmount
     * is camelCase where the other keys use underscores, and the key is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("customers/service-booking-confirm")
    Call<Confirm_Booking_Model> Confirm_Booking_Data(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                                @Field("app_type") String app_type, @Field("sb_id") String sb_id,
                                                     @Field("payment_status") String payment_status, @Field("totalAmount") String totalAmount,
                                                     @Field("razorpay_payment_id") String razorpay_payment_id);

    /**
     * Only the first and last name are sent, so email and the device fields set through
     * Create_Account are not part of this request.
     */
    @FormUrlEncoded
    @POST("customers/update-profile")
    Call<Update_Profile_Model> Update_Profile(@Field("user_id") String user_id, @Field("create_id") String create_id,
                                            @Field("app_type") String app_type, @Field("first_name") String first_name,
                                              @Field("last_name") String last_name);




    @FormUrlEncoded
    @POST("customers/services-list")
    Call<Service_Model> Service_Lists(@Field("user_id") String user_id,
                                            @Field("create_id") String create_id,
                                            @Field("app_type") String app_type);


    @FormUrlEncoded
    @POST("customers/service-booking-list")
    Call<Your_Booking_Model> Your_Booking_Data(@Field("user_id") String user_id,
                                                     @Field("create_id") String create_id,
                                                     @Field("app_type") String app_type);

    /**
     * Returns Mobile_Model, the same type as Send_Otp, and identifies the user by cid rather than
     * user_id. It sends device_id, device_token and device_type along with the profile fields.
     */
    @FormUrlEncoded
    @POST("customers/save-profile")
    Call<Mobile_Model> Create_Account(@Field("cid") String cid, @Field("first_name") String first_name,
                                         @Field("last_name") String last_name, @Field("email") String email,
                                         @Field("device_id") String device_id, @Field("device_token") String device_token,
                                         @Field("device_type") String device_type, @Field("create_id") String create_id,
                                         @Field("app_type") String app_type);



}
