/*
 * Turns any failure from a Retrofit or RxJava network call into an ApiException that carries an
 * int code and a display message. handleException checks the throwable's type in a fixed order. An
 * HTTP error keeps the server's status code and gets a Chinese message chosen by status. Parse,
 * connect, SSL, timeout and all other failures get one of the negative codes from ERROR. Callers
 * then read the result through getErrorCode and getErrorString.
 */
package com.cytalin.mfqd.model.network.netcore;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Description:异常信息
 */

public class ApiException extends IOException {

    /***************http错误码******************/
    /**
     * 未授权
     **/
    private static final int UNAUTHORIZED = 401;
    /**
     * 禁止
     **/
    private static final int FORBIDDEN = 403;
    /**
     * 没有发现
     **/
    private static final int NOT_FOUND = 404;
    /**
     * 请求超时
     **/
    private static final int REQUEST_TIMEOUT = 408;
    /**
     * 内部服务器错误
     **/
    private static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * 服务不可用
     **/
    private static final int SERVICE_UNAVAILABLE = 503;
    /*****************http错误码***********************/

    class ERROR {
        /**
         * 未知错误
         **/
        public static final int UNKNOWN = -1000;
        /**
         * 解析错误
         **/
        public static final int PARSE_ERROR = -1001;
        /**
         * 网络错误
         **/
        public static final int NETWORD_ERROR = -1002;
        /**
         * 协议错误
         **/
        public static final int HTTP_ERROR = -1003;
        /**
         * 证书错误
         **/
        public static final int SSL_ERROR = -1005;
        /**
         * 连接超时
         **/
        public static final int TIMEOUT_ERROR = -1006;
    }

    /**
     * Either an HTTP status taken from the response or a negative ERROR constant; HTTP statuses
     * are positive, so the sign tells the two sources apart.
     */
    private int errorCode;

    public ApiException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取错误信息
     **/
    public String getErrorString() {
        // The message handleException built, e.g. 404 gives "资源不存在"; only a failure without
        // one gives the prefix with the code, e.g. "未知错误:-1000".
        return getMessage() != null ? getMessage() : "未知错误:" + errorCode;
    }

    /**
     * Everything that matches no branch, including a plain IOException, falls through to UNKNOWN.
     * For example, a 502 response matches no case and becomes code 502 with "网络错误", while a
     * SocketTimeoutException becomes -1006 and keeps its own message.
     */
    public static ApiException handleException(Throwable e) {
        ApiException apiException;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String msg;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    msg = "操作未授权";
                    break;
                case FORBIDDEN:
                    msg = "请求被拒绝";
                    break;
                case NOT_FOUND:
                    msg = "资源不存在";
                    break;
                case REQUEST_TIMEOUT:
                    msg = "服务器执行超时";
                    break;
                case INTERNAL_SERVER_ERROR:
                    msg = "服务器内部错误";
                    break;
                case SERVICE_UNAVAILABLE:
                    msg = "服务器不可用";
                    break;
                default:
                    msg = "网络错误";
                    break;
            }

            // The status itself becomes the error code, so a 404 yields errorCode 404 rather than
            // HTTP_ERROR.
            apiException = new ApiException(httpException.code(), msg);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // The original message is kept and may be null; getErrorString then shows
            // "未知错误:-1001".
            apiException = new ApiException(ERROR.PARSE_ERROR, e.getMessage());
        } else if (e instanceof ConnectException) {
            // Connection failures are reported under NETWORD_ERROR with a fixed message.
            apiException = new ApiException(ERROR.NETWORD_ERROR, "连接失败");
        } else if (e instanceof SSLException) {
            apiException = new ApiException(ERROR.SSL_ERROR, "证书验证失败");
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            // Connect timeouts and socket read timeouts share TIMEOUT_ERROR and keep the original
            // exception's message.
            apiException = new ApiException(ERROR.TIMEOUT_ERROR, e.getMessage());
        } else {
            apiException = new ApiException(ERROR.UNKNOWN, e.getMessage());
        }
        return apiException;
    }

}
