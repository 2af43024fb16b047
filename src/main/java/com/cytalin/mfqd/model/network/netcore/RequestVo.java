/*
 * An empty Serializable base for request payloads such as DeviceInfoRequestVo.
 */
package com.cytalin.mfqd.model.network.netcore;

import java.io.Serializable;

/**
 * Description:请求信息基类
 */

public class RequestVo implements Serializable{

    public RequestVo() {
    }

}
