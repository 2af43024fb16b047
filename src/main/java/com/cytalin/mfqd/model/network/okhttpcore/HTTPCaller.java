/*
 * Sends GET requests on OkHttp's dispatcher threads with 10-second connect and read timeouts, then
 * posts results through a main-looper Handler. A transport failure is reported as null. Otherwise
 * the callback gets the HTTP status, the Gson-parsed object or null, and the raw bytes, for any
 * status code.
 */
package com.cytalin.mfqd.model.network.okhttpcore;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 简单的 OkHttp GET 请求(如上报埋点链接), 结果在主线程回调
 */
public class HTTPCaller {

	private static HTTPCaller instance;

	private final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(10, TimeUnit.SECONDS)
			.readTimeout(10, TimeUnit.SECONDS)
			.build();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Gson gson = new Gson();

	public static synchronized HTTPCaller getInstance() {
		if (instance == null) {
			instance = new HTTPCaller();
		}
		return instance;
	}

	/**
	 * 返回内容按 json 解析为 clazz, 解析不了时对象为 null; 请求失败时回调 dataCallback(null)
	 */
	public <T> void get(Class<T> clazz, String url, RequestDataCallback<T> callback) {
		Request request = new Request.Builder().url(url).get().build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				handler.post(() -> callback.dataCallback(null));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				int code = response.code();
				// A missing body is read as an empty array; bytes() reads the whole body and
				// closes it.
				byte[] bytes = response.body() == null ? new byte[0] : response.body().bytes();
				T obj = null;
				try {
					// A parse error leaves the object null, and an empty body also parses to null.
					obj = gson.fromJson(new String(bytes, "UTF-8"), clazz);
				} catch (Exception e) {
				}
				// The value is copied into an effectively final local so the posted lambda can
				// capture it.
				T result = obj;
				handler.post(() -> callback.dataCallback(code, result, bytes));
			}
		});
	}
}
