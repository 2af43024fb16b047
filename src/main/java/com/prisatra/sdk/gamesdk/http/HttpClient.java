package com.prisatra.sdk.gamesdk.http;

import com.prisatra.sdk.gamesdk.GameLog;
import com.prisatra.sdk.gamesdk.SdkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The game SDK's one HTTP client: requests run one after another on one background thread, as
 * form POSTs (application/x-www-form-urlencoded, values URL-encoded), and each callback is called
 * there, so callbacks that update the stored ad status never overlap.
 */
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void send(final HttpRequest request) {
        executor.execute(() -> request.callback.onResponse(execute(request)));
    }

    private HttpResponse execute(HttpRequest request) {
        HttpResponse response = new HttpResponse();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.baseUrl + request.api).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(SdkUtils.buildQueryString(request.params, "utf-8").toString().getBytes("utf-8"));
            out.close();
            response.statusCode = connection.getResponseCode();
            // 4xx/5xx make getInputStream throw, which leaves the body null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            response.body = body.toString();
        } catch (IOException e) {
            GameLog.log(request.api + " " + e);
        }
        return response;
    }
}
