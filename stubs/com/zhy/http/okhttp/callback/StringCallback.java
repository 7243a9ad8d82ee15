// Stand-in for okhttputils' StringCallback.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/**
 * Stands in for okhttputils' StringCallback: receives the body as text, on the main thread.
 */
public abstract class StringCallback {

    /** call is null when the request could not be built (e.g. a bad url). */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
