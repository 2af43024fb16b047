/*
 * Plain data with no checks or logic: the host app's game-server credentials and host, plus its
 * per-advertiser AdInfo list. Each setter stores whatever it is given, including null, and the app
 * id can be written but not read back.
 */
package com.prisatra.sdk.gamesdk;

import java.util.List;

/**
 * The host app's game SDK configuration: its client credentials at the game server and its ad ids.
 */
public class GameAdInfo {
    private String appId;
    private String clientId;
    private String clientSecret;
    private String host;
    /**
     * Null until setAdInfoList runs. The getter returns the stored list itself, so changes made
     * through it reach this object.
     */
    private List<AdInfo> adInfoList;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }
}
