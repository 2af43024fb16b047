package com.prisatra.sdk.gamesdk.http;

/**
 * statusCode is the HTTP status, 0 when the server could not be reached; body is null unless the
 * server answered 2xx/3xx.
 */
public class HttpResponse {
    public int statusCode;
    public String body;
}
