package com.prisatra.sdk.gamesdk.http;

/**
 * Called on the client's worker thread with the server's answer.
 */
public interface HttpCallback<T> {

    void onResponse(T response);
}
