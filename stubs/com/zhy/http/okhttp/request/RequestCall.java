// Stand-in for okhttputils' RequestCall.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stands in for okhttputils' RequestCall: sends the request through okhttp3 and delivers the
 * answer on the main thread. A failed call or a non-2xx status goes to onError.
 */
public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Callable<Request> request;

    public RequestCall(Callable<Request> request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request r;
        try {
            r = request.call();
        } catch (Exception e) {
            // A request that cannot be built, such as one with a malformed url, reaches onError
            // here with a null call, whereas okhttputils throws an IllegalArgumentException from
            // build().
            main.post(() -> callback.onError(null, e, 0));
            return;
        }
        CLIENT.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response code " + response.code());
                    }
                    String text = body.string();
                    main.post(() -> callback.onResponse(text, 0));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
