/*
 * Declares the backend endpoints as a Retrofit interface: HttpUtils creates the implementation,
 * each method returns a Call that a screen enqueues, and Gson parses the answer into the named
 * bean. Every method but changeUserInfo is form-encoded, so each @Field value becomes a name=value
 * pair in the body; Retrofit leaves a null field value out of the form instead of sending it
 * empty. Most calls after login carry store_id, the shopid a screen read or received, so the same
 * user gets data per store.
 */
package com.evvanor.gym.http;

import com.evvanor.gym.bean.AboutBean;
import com.evvanor.gym.bean.ChangeUserInfoBean;
import com.evvanor.gym.bean.ConsumeRecordBean;
import com.evvanor.gym.bean.GetAppointmentListBean;
import com.evvanor.gym.bean.GetAppointmentTimeListBean;
import com.evvanor.gym.bean.GetCoachListBean;
import com.evvanor.gym.bean.GetContractBean;
import com.evvanor.gym.bean.GetCourseTableBean;
import com.evvanor.gym.bean.GetEquipmentInfoBean;
import com.evvanor.gym.bean.GetHomeBean;
import com.evvanor.gym.bean.GetMessageListBean;
import com.evvanor.gym.bean.GetRefundRuleBean;
import com.evvanor.gym.bean.GetStoreListBean;
import com.evvanor.gym.bean.GetUserCourseListBean;
import com.evvanor.gym.bean.GetUserHealthBean;
import com.evvanor.gym.bean.GetUserInfoBean;
import com.evvanor.gym.bean.GetUserMemberBean;
import com.evvanor.gym.bean.GetUserTrainBean;
import com.evvanor.gym.bean.LoginBean;
import com.evvanor.gym.bean.RefundBean;
import com.evvanor.gym.bean.UnifiedBean;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The gym backend's calls. Every call is a POST to api/&lt;name&gt;; HttpUtils adds the saved
 * "token" as a header of that name.
 */
public interface ApiServer {

    /**
     * Login is the only call answered with a LoginBean, whose data holds the token.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<LoginBean> login(@Field("tel") String tel, @Field("password") String password, @Field("registration_id") String registrationId);

    @FormUrlEncoded
    @POST("api/register")
    Call<UnifiedBean> register(@Field("tel") String tel, @Field("code") String code, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/sendMessage")
    Call<UnifiedBean> sendMessage(@Field("tel") String tel, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/changePassword")
    Call<UnifiedBean> changePassword(@Field("tel") String tel, @Field("code") String code, @Field("password") String password);

    /**
     * logout, getStoreList and about send the token as a form field in addition to the "token"
     * header HttpUtils adds to every request.
     */
    @FormUrlEncoded
    @POST("api/logout")
    Call<UnifiedBean> logout(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/getStoreList")
    Call<GetStoreListBean> getStoreList(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/getHome")
    Call<GetHomeBean> getHome(@Field("store_id") String storeId);

    @FormUrlEncoded
    @POST("api/getCoachList")
    Call<GetCoachListBean> getCoachList(@Field("store_id") String storeId);

    @FormUrlEncoded
    @POST("api/getCourseTable")
    Call<GetCourseTableBean> getCourseTable(@Field("store_id") String storeId);

    /**
     * Both ids are strings here and are sent exactly as given.
     */
    @FormUrlEncoded
    @POST("api/getEquipmentInfo")
    Call<GetEquipmentInfoBean> getEquipmentInfo(@Field("eq_id") String eqId, @Field("store_id") String storeId);

    /**
     * data is a single string field, so any structure in it has to be encoded by the caller before
     * the call.
     */
    @FormUrlEncoded
    @POST("api/insertTrain")
    Call<UnifiedBean> insertTrain(@Field("store_id") String storeId, @Field("data") String data, @Field("eq_id") String eqId);

    @FormUrlEncoded
    @POST("api/getAppointmentList")
    Call<GetAppointmentListBean> getAppointmentList(@Field("store_id") String storeId);

    @FormUrlEncoded
    @POST("api/getRefundRule")
    Call<GetRefundRuleBean> getRefundRule(@Field("store_id") String storeId);

    /**
     * appointment_id is an int, unlike the string ids elsewhere; 17 is sent as appointment_id=17.
     */
    @FormUrlEncoded
    @POST("api/refund")
    Call<RefundBean> refund(@Field("store_id") String storeId, @Field("appointment_id") int appointmentId);

    @FormUrlEncoded
    @POST("api/getUserMember")
    Call<GetUserMemberBean> getUserMember(@Field("store_id") String storeId);

    @FormUrlEncoded
    @POST("api/getContract")
    Call<GetContractBean> getContract(@Field("store_id") String storeId);

    @FormUrlEncoded
    @POST("api/getUserInfo")
    Call<GetUserInfoBean> getUserInfo(@Field("store_id") String storeId);

    /**
     * The only multipart call: each map entry becomes a part named by its key, carrying that
     * RequestBody's content and media type, so a file and text fields can travel in one request.
     */
    @Multipart
    @POST("api/changeUserInfo")
    Call<ChangeUserInfoBean> changeUserInfo(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("api/getMessageList")
    Call<GetMessageListBean> getMessageList(@Field("store_id") String storeId);

    @FormUrlEncoded
    @POST("api/readMessage")
    Call<UnifiedBean> readMessage(@Field("store_id") String storeId, @Field("message_id") String messageId);

    @FormUrlEncoded
    @POST("api/getUserCourseList")
    Call<GetUserCourseListBean> getUserCourseList(@Field("store_id") String storeId);

    /**
     * user_course_id goes out as decimal text and date as the caller's string, unchanged.
     */
    @FormUrlEncoded
    @POST("api/getAppointmentTimeList")
    Call<GetAppointmentTimeListBean> getAppointmentTimeList(@Field("store_id") String storeId, @Field("user_course_id") int userCourseId, @Field("date") String date);

    @FormUrlEncoded
    @POST("api/appointment")
    Call<UnifiedBean> appointment(@Field("store_id") String storeId, @Field("user_course_id") int userCourseId, @Field("time") String time);

    @FormUrlEncoded
    @POST("api/getUserTrain")
    Call<GetUserTrainBean> getUserTrain(@Field("store_id") String storeId, @Field("date") String date);

    @FormUrlEncoded
    @POST("api/getUserHealth")
    Call<GetUserHealthBean> getUserHealth(@Field("store_id") String storeId);

    @FormUrlEncoded
    @POST("api/consumeRecord")
    Call<ConsumeRecordBean> consumeRecord(@Field("store_id") String storeId, @Field("date") String date);

    /**
     * Carries only the content field; the token header is the one other value HttpUtils adds.
     */
    @FormUrlEncoded
    @POST("api/feedBack")
    Call<UnifiedBean> feedBack(@Field("content") String content);

    @FormUrlEncoded
    @POST("api/about")
    Call<AboutBean> about(@Field("token") String token);
}
