/*
 * A request payload that gathers device identity, network type and location from DeviceUtil once,
 * when it is constructed; os stays fixed at "android".
 */
package com.cytalin.mfqd.model.network.netcore;

import android.content.Context;

import com.cytalin.mfqd.common.commonutil.DeviceUtil;

public class DeviceInfoRequestVo extends RequestVo {
    //oaid
    private String oaid;
    //操作系统
    private String os= "android";
    private String model;
    private String brand;
    //网络类型
    private String nt;
    //mac地址
    private String mac;
    //纬度
    private double lat;
    //经度
    private double lon;
    //android id
    private String aid;
    public DeviceInfoRequestVo(Context context) {
        oaid = DeviceUtil.getOaid();
        model = DeviceUtil.getModel();
        brand = DeviceUtil.getBrand();
        mac  = DeviceUtil.getMacAddress(context);
        nt = DeviceUtil.getNetworkState(context);
        // initGeoInfo must return at least two entries, latitude first and longitude second; a
        // shorter array throws ArrayIndexOutOfBoundsException here.
        double[] geoInfos = DeviceUtil.initGeoInfo(context);
        this.lat = geoInfos[0];
        this.lon = geoInfos[1];
        this.aid = DeviceUtil.getAndroidID();
    }
}
