/*
 * Lazily builds one shared Retrofit and one shared OkHttpClient and hands out ApiService proxies.
 * On its first call, getInstance builds Retrofit with the base URL from the mfqd.api.url system
 * property, the shared client, an RxJava2 call adapter and a Gson converter. Every request then
 * passes through an interceptor that adds a token header and then through a logger at body level.
 */
package com.cytalin.mfqd.model.network.netcore;

import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description:网络请求管理器
 */

public class NetManager {

    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;

    private static final int TIME_OUT_MILLISECONDS = 3000;
    private static final int WRITE_TIME_OUT_MILLISECONDS = 3000;

    private NetManager() {

    }

    /**
     * The base URL property is read only when retrofit is first built, so a later change has no
     * effect; each call still creates a new ApiService proxy.
     */
    public static ApiService getInstance(){
        if(retrofit == null){
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("mfqd.api.url", "https://api.example/app/"))
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(ApiService.class);
    }

    public static OkHttpClient getOkHttpClient() {
        // Only the interceptors built on the first call go into the client; later calls create new
        // ones and then discard them.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message ->
                LogUtil.e("网络请求日志", "----" + message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The token is read on every request, so a token set after the client exists is still
        // sent.
        Interceptor tokenInterceptor = chain -> chain.proceed(chain.request().newBuilder().addHeader("token", LoginUtil.getToken()).build());

        if(okHttpClient == null) {
            // All timeouts are 3000 ms. Interceptors run in the order they are added, so the
            // logger sees the request after the token header is added.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .readTimeout(TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .writeTimeout(WRITE_TIME_OUT_MILLISECONDS, TimeUnit.MILLISECONDS)
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(loggingInterceptor)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return okHttpClient;
    }
}
