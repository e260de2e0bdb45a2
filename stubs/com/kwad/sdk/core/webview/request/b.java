/* Stand-in for the ad SDK's card data requester (not served): sends a web card's data request over HTTP and reports the JSON answer. */
package com.kwad.sdk.core.webview.request;

import android.text.TextUtils;

import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.request.HttpClient;
import com.kwad.sdk.core.webview.d.b_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "card-data-request");
        thread.setDaemon(true);
        return thread;
    });

    public interface a {
        void onError(int code, String message);

        void a(WebCardGetDataResponse response);
    }

    public void a(b_2.a request, a callback) {
        EXECUTOR.execute(() -> send(request, callback));
    }

    private static void send(b_2.a request, a callback) {
        HttpResponse response;
        if ("POST".equalsIgnoreCase(request.method)) {
            response = HttpClient.doPost(request.url, null, toJson(request.params));
        } else {
            response = HttpClient.doGet(request.url, null);
        }
        if (response.code != 200 || TextUtils.isEmpty(response.body)) {
            callback.onError(response.code, response.body);
            return;
        }
        try {
            WebCardGetDataResponse result = new WebCardGetDataResponse();
            result.parseJson(new JSONObject(response.body));
            callback.a(result);
        } catch (JSONException e) {
            callback.onError(-1, e.getMessage());
        }
    }

    private static JSONObject toJson(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            return null;
        }
    }
}
