/*
 * Video feed item that Gson fills from server JSON, plus client-side state: two flags recording
 * whether the start and end event requests were already made, an attached ad and a video type. The
 * two static factories turn a JSON array into a list of items, one from plain text and one that
 * decrypts the text first. Gson matches JSON keys to field names directly, so keys such as
 * v_start, is_collect and vurl must match the field names exactly.
 */
package com.cytalin.mfqd.model.bean.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytalin.ex.feedad.HTNativeExpressAd;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.crypt.CryptUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TiktokBean implements Serializable {
    private boolean isRequestEndEvented = false; //记录是否已经请求过视频结束事件了
    private boolean isRequestStartEvented = false; //记录是否已经请求过视频开始事件了

    private String time; //视频发布时间
    private ArrayList<String> v_start; //视频开始请求接口数组
    private ArrayList<String> v_end; //视频结束请求接口数组
    private int id;
    private int collect;
    private int discuss;
    private boolean is_collect;
    private String img_url;
    private String icon;
    private String title;
    private String  desc;
    private String  vurl;

    public HTNativeExpressAd ad;
    //视屏类型
    public int videoType = 0;

    /**
     * Gson builds items through this no-argument constructor, so the field initializers run and a
     * key missing from the JSON leaves the flags false and videoType 0.
     */
    public TiktokBean() {
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public HTNativeExpressAd getAd() {
        return ad;
    }

    public void setAd(HTNativeExpressAd ad) {
        this.ad = ad;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isRequestStartEvented() {
        return isRequestStartEvented;
    }

    public void setRequestStartEvented(boolean requestStartEvented) {
        isRequestStartEvented = requestStartEvented;
    }

    public boolean isRequestEndEvented() {
        return isRequestEndEvented;
    }

    public void setRequestEndEvented(boolean requestEndEvented) {
        isRequestEndEvented = requestEndEvented;
    }

    public ArrayList<String> getV_start() {
        return v_start;
    }

    public void setV_start(ArrayList<String> v_start) {
        this.v_start = v_start;
    }

    public ArrayList<String> getV_end() {
        return v_end;
    }

    public void setV_end(ArrayList<String> v_end) {
        this.v_end = v_end;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getDiscuss() {
        return discuss;
    }

    public void setDiscuss(int discuss) {
        this.discuss = discuss;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVurl() {
        return vurl;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    public static List<TiktokBean> arrayTiktokBeanFromData(String str) {
        // The anonymous TypeToken subclass keeps the ArrayList<TiktokBean> type that erasure would
        // otherwise lose, so Gson builds TiktokBean items rather than maps. Gson returns null for
        // null or empty input and throws JsonSyntaxException on malformed JSON.
        Type listType = new TypeToken<ArrayList<TiktokBean>>(){}.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * 获取加密接口的列表数据
     */
    public static List<TiktokBean> arrayTiktokBeanFromCryptData(String data) {
        Type listType = new TypeToken<ArrayList<TiktokBean>>(){}.getType();
        // CryptUtil decrypts the data with a key string that MyApplication derives; only the
        // decrypted text is parsed, using the same list type as arrayTiktokBeanFromData.
        String decData = CryptUtil.decodeString(data, MyApplication.AtoString(MyApplication.stringFromJNI()));
        // When Constants.ISDEBUG is set, the whole decrypted text goes to the log, so the parsed
        // input can be checked.
        if (Constants.ISDEBUG) {
            LogUtil.e("######################  解密后的结果是    ####################################");
            LogUtil.e(decData);
        }
        return new Gson().fromJson(decData, listType);
    }
}
