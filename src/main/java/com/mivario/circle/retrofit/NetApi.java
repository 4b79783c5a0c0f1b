/*
 * Declares the app's HTTP endpoints for Retrofit: login and registration by phone number, user
 * info, and per-device operations (fences, locations, track records, alarm messages, name and
 * avatar edits, removal), plus an app version check. Retrofit builds each request from the
 * annotations: @Path fills the {placeholders}, @Field becomes a form-encoded body field (only
 * under @FormUrlEncoded), @Query becomes a query parameter and @Part a multipart part. Nearly
 * every user and device call also carries user_id and token, placed in the query, form body or
 * multipart parts to match the HTTP verb. Each method returns an unstarted Call that the caller
 * must execute or enqueue.
 */
package com.mivario.circle.retrofit;

import com.mivario.circle.base.BaseResponse;
import com.mivario.circle.response.AppResponse;
import com.mivario.circle.response.DeviceRespone;
import com.mivario.circle.response.FenceListResponse;
import com.mivario.circle.response.FenceResponse;
import com.mivario.circle.response.LocationResponse;
import com.mivario.circle.response.LocusAmountsResponse;
import com.mivario.circle.response.LocusListResponse;
import com.mivario.circle.response.MsgListResponse;
import com.mivario.circle.response.UserInfoResponse;
import com.mivario.circle.response.UserResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime, so every method needs an HTTP verb annotation.
 * Paths have no leading slash, so they are resolved relative to the base URL.
 */
public interface NetApi {
    /**
     * Ends with a slash, as Retrofit requires of a base URL; with it, "phone/{phone}/login"
     * resolves under v1/ instead of replacing the last path segment.
     */
    String BASE_URL = "https://api.service.example/v1/";

    //    ==================登录注册相关接口=====================

    //    获取验证码
    @FormUrlEncoded
    @POST("phone/{phone}/authcode")
    Call<BaseResponse> sendAuthCode(@Path("phone") String phone, @Field("type") String authCodeType);

    //    检测验证码
    @GET("phone/{phone}/authcode")
    Call<BaseResponse> checkAuthCode(@Path("phone") String phone, @Query("authcode") String authCode, @Query("type") String type);

    //    用户登录
    @FormUrlEncoded
    @POST("phone/{phone}/login")
    Call<UserResponse> login(@Path("phone") String phone, @Field("password") String password, @Field("stamp") int stamp);

    //    用户注册
    @FormUrlEncoded
    @POST("phone/{phone}/regist")
    Call<UserResponse> regist(@Path("phone") String phone, @Field("password") String password, @Field("authcode") String authCode);

    //    检测用户是否已注册
    @GET("phone/{phone}")
    Call<UserResponse> checkNumber(@Path("phone") String phone);

    //    ===================用户相关接口=======================

    //    获取用户信息
    @GET("users/{user_id}")
    Call<UserInfoResponse> getUserInfo(@Path("user_id") String user_id, @Query("token") String token);

    //    ===================设备相关接口===========================

    //     添加设备围栏
    @FormUrlEncoded
    @POST("devices/{imei}/rails")
    Call<FenceResponse> addDeviceRails(@Path("imei") String imei, @Field("user_id") String user_id, @Field("token") String token,
                                       @Field("name") String name, @Field("lon") String lng, @Field("lat") String lat, @Field("radius") int radius,
                                       @Field("address") String address);

    //添加设备
    @Multipart
    @POST("devices/{imei}")
    Call<BaseResponse> addAdvice(@Path("imei") String imei, @Part("user_id") RequestBody userId, @Part("token") RequestBody token,
                                 @Part("authcode") RequestBody authCode, @Part("name") RequestBody deviceName, @Part MultipartBody.Part file);

    //    获取设备围栏列表
    @GET("devices/{imei}/rails")
    Call<FenceListResponse> getDeviceRails(@Path("imei") String imei, @Query("user_id") String user_id,
                                           @Query("token") String token);

    //     编辑设备围栏
    @FormUrlEncoded
    @PATCH("devices/{imei}/rails/{id}")
    Call<BaseResponse> modifyDeviceRails(@Path("imei") String imei, @Path("id") String railId, @Field("user_id") String user_id,
                                         @Field("token") String token, @Field("name") String name, @Field("lon") String lng, @Field("lat") String lat, @Field("radius") int radius,
                                         @Field("address") String address);

    //    删除设备围栏
    @DELETE("devices/{imei}/rails/{id}")
    Call<BaseResponse> deleteDeviceRails(@Path("imei") String imei, @Path("id") String railId, @Query("user_id") String user_id,
                                         @Query("token") String token);

    //    获取设备最后一个点的位置
    @GET("devices/{imei}/location/last")
    Call<LocationResponse> getLastLocation(@Path("imei") String imei, @Query("user_id") String user_id,
                                           @Query("token") String token);

    //    上报设备位置
    @FormUrlEncoded
    @POST("devices/{imei}/location/now")
    Call<BaseResponse> getLocationNow(@Path("imei") String imei, @Field("user_id") String user_id,
                                      @Field("token") String token);

    //    获取设备足迹记录
    @GET("devices/{imei}/locus")
    Call<LocusListResponse> getDeviceLocus(@Path("imei") String imei, @Query("user_id") String user_id,
                                           @Query("token") String token, @Query("query") String query);

    /**
     * Java overload of the track request on the same endpoint: instead of the free-form query
     * string it sends page, num and sort as integer query parameters, so primitive values are
     * always present in the URL.
     */
    @GET("devices/{imei}/locus")
    Call<LocusListResponse> getDeviceLocus(@Path("imei") String imei, @Query("user_id") String user_id,
                                           @Query("token") String token, @Query("page") int page, @Query("num") int num, @Query("sort") int sort);


    //    获取设备足迹的次数
    @GET("devices/{imei}/locus/daily_amount")
    Call<LocusAmountsResponse> getLocusCount(@Path("imei") String imei, @Query("user_id") String user_id,
                                             @Query("token") String token, @Query("date_start") String date_start, @Query("date_ended") String date_ended);


    //    设备信息更新
    @Multipart
    @PATCH("devices/{imei}")
    Call<DeviceRespone> updateDeviceName(@Path("imei") String imei, @Part("user_id") RequestBody user_id,
                                         @Part("token") RequestBody token, @Part("name") RequestBody name);

    @Multipart
    @PATCH("devices/{imei}")
    Call<DeviceRespone> updateDeviceAvatar(@Path("imei") String imei, @Part("user_id") RequestBody user_id,
                                           @Part("token") RequestBody token, @Part MultipartBody.Part file);


    //    ===================设备信息 告警信息===========================

    //    获取告警信息列表
    @GET("devices/{imei}/message")
    Call<MsgListResponse> getMsgList(@Path("imei") String imei, @Query("user_id") String user_id,
                                     @Query("token") String token, @Query("page") int page, @Query("num") int num, @Query("sort") int sort, @Query("query") String query);

    @GET("devices/{imei}/message")
    Call<MsgListResponse> getMsgList(@Path("imei") String imei, @Query("user_id") String user_id,
                                     @Query("token") String token, @Query("page") int page, @Query("num") int num, @Query("sort") int sort);

    //    判断apk版本是否为最新版本
    @GET("apps/check")
    Call<AppResponse> getAppInfoList(@Query("package") List<String> appName);

    //    删除设备
    @DELETE("devices/{imei}")
    Call<BaseResponse> deleteDevice(@Path("imei") String imei, @Query("user_id") String user_id, @Query("token") String token);
}
