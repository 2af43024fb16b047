/*
 * Converts between JSON and objects with one shared Gson instance. The parsing methods log and
 * return null on any failure instead of throwing, and responseData2Bean first decrypts the
 * response's data string with the request key from MyApplication.
 */
package com.cytalin.mfqd.common.commonutil;

import com.google.gson.Gson;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.commonutil.crypt.CryptUtil;

import java.lang.reflect.Type;

/**
 * Json 与 bean 互转
 */
public class JsonUtil {

    private static final Gson gson = new Gson();

    public static String bean2json(Object bean) {
        return gson.toJson(bean);
    }

    /**
     * 解析失败返回 null
     */
    public static <T> T json2bean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("json2bean", e.toString());
            return null;
        }
    }

    /**
     * 接口返回的对象(Gson 解析出的 Map 或 json 字符串)转为 bean, 失败返回 null
     */
    public static <T> T response2Bean(Object response, Class<T> clazz) {
        if (response == null) {
            return null;
        }
        // A non-string response, such as a Map from a generic callback, is turned back into JSON
        // and then parsed into the target class.
        String json = response instanceof String ? (String) response : gson.toJson(response);
        return json2bean(json, clazz);
    }

    /**
     * 接口 data 字段为加密字符串: 先用请求key解密, 再解析, 失败返回 null
     */
    public static <T> T responseData2Bean(Object data, Type type) {
        try {
            // A data value that is not a String makes this cast throw, and the catch turns that
            // into null, the same as a failed decryption.
            String json = CryptUtil.decodeString((String) data, MyApplication.AtoString(MyApplication.stringFromJNI()));
            return gson.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("responseData2Bean", e.toString());
            return null;
        }
    }
}
