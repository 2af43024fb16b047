/*
 * Declares the server endpoints as a Retrofit interface; NetManager.getInstance builds the
 * implementation, and each relative path is resolved against its base URL. Most calls emit Object,
 * so Gson produces generic structures that the caller must interpret. POST data goes in a
 * RequestBody the caller has already built. The @Url methods take an absolute address instead and
 * return the raw ResponseBody without conversion.
 */
package com.cytalin.mfqd.model.network.netcore;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Description:接口定义
 */

public interface ApiService {

    /**
     * 设备信息请求
     */
    @GET("startup/index")
    Observable<Object> index();

    /**
     * Same path as index with a "re/" prefix; several endpoints come in such pairs, e.g. vod/list
     * and receive/vod/list, task/list and user/task/list, pkg/list and receive/pkg/list.
     */
    @GET("re/startup/index")
    Observable<Object> indexLogin();

    @GET("banner")
    Observable<Object> banner();

    @GET("notice")
    Observable<Object> notice();

    @POST("vlogin")
    Observable<Object> vlogin(@Body RequestBody body);

    @POST("vod/list")
    Observable<Object> videoList(@Body RequestBody body);

    /**
     * A POST with no body; top, detail, rules and list are sent the same way.
     */
    @POST("user/rank")
    Observable<Object> rank();

    @POST("startup/top")
    Observable<Object> top();

    @Streaming
    @GET
    Observable<ResponseBody> downloadImg(@Url String url);

    @GET
    Observable<ResponseBody> downloadHtml(@Url String url);

    @POST("receive/vod/list")
    Observable<Object> videoListLogined(@Body RequestBody body);

    @POST("user/detail")
    Observable<Object> detail();


    @GET("task/list")
    Observable<Object> taskList();

    @GET("user/task/list")
    Observable<Object> taskListLogined();

    @POST("vod/comment")
    Observable<Object> comment(@Body RequestBody body);

    @POST("vod/discuss")
    Observable<Object> discuss(@Body RequestBody body);

    @GET("carousel")
    Observable<Object> carousel();

    @POST("user/say")
    Observable<Object> userSay(@Body RequestBody body);

    /**
     * encryptedEvent goes out as the query parameter "t".
     */
    @GET("t_event")
    Observable<Object> t_event(@Query("t") String encryptedEvent);

    /**
     * Behaves the same as downloadImg; the order of the two annotations has no effect.
     */
    @GET
    @Streaming
    Observable<ResponseBody> executeDownload(@Url String url);

    /**
     * 签到
     */
    @GET("sign/status")
    Observable<Object> status();

    @POST("sign/rules")
    Observable<Object> rules();

    @GET("sign")
    Observable<Object> sign();

    /**
     * 流水
     */
    @GET("sum_inst")
    Observable<Object> sum_inst();

    @GET("qr_detail")
    Observable<Object> qr_detail();

    @POST("user/m_list")
    Observable<Object> m_list(@Body RequestBody body);

    /**
     * 提现
     */
    @POST("user/mn_apply")
    Observable<Object> mn_apply(@Body RequestBody body);

    @POST("vod/collect")
    Observable<Object> collect(@Body RequestBody body);

    @POST("bind")
    Observable<Object> bind(@Body RequestBody body);

    @POST("register")
    Observable<Object> register(@Body RequestBody body);

    @POST("captcha_send")
    Observable<Object> sendCode(@Body RequestBody body);

    @GET("vod_type")
    Observable<Object> vod_type();

    /**
     * The path is novel/list, though the method is named list; it is a POST sent without a body.
     */
    @POST("novel/list")
    Observable<Object> list();

    @POST("startup/version")
    Observable<Object> version(@Body RequestBody body);

    @POST("receive/pkg/list")
    Observable<Object> receivePkgList(@Body RequestBody body);

    @POST("pkg/list")
    Observable<Object> pkgList(@Body RequestBody body);

    @POST("user/inc_detail")
    Observable<Object> inc_detail(@Body RequestBody body);

    @GET("user/logout")
    Observable<Object> logout();

    @POST("user/mn_record")
    Observable<Object> mn_record(@Body RequestBody body);

    /**
     * 反馈问题
     */
    @GET("problem_list")
    Observable<Object> problem_list();

    @GET("share/conf")
    Observable<Object> shareConf();

    /**
     * channel is sent as the "store" query parameter.
     */
    @GET("ad/setup")
    Observable<Object> adSetUp(@Query("store") String channel);

    @POST("bind_inv_code")
    Observable<Object> bind_inv_code(@Body RequestBody body);

    @POST("account/supplement")
    Observable<Object> supplement(@Body RequestBody body);


}
