/*
 * Accepts a response and discards it, for requests whose outcome the caller does not need.
 */
package com.prisatra.sdk.gamesdk;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;

final class IgnoreResponseCallback implements HttpCallback<HttpResponse> {
    @Override
    public void onResponse(HttpResponse response) {
    }
}
