/*
 * Describes one form POST for HttpClient, which reads these package-private fields. Each setter
 * returns this, so PrisatraGameSdk.post builds a request in one chain; the callback is fixed at
 * construction.
 */
package com.prisatra.sdk.gamesdk.http;

import java.util.HashMap;

/**
 * A form POST of params to baseUrl + api, answered to callback.
 */
public class HttpRequest {
    final HttpCallback<HttpResponse> callback;
    String baseUrl;
    String api;
    HashMap<String, String> params;

    public HttpRequest(HttpCallback<HttpResponse> callback) {
        this.callback = callback;
    }

    public HttpRequest setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpRequest setApi(String api) {
        this.api = api;
        return this;
    }

    public HttpRequest setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }
}
