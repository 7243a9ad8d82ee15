// Stand-in for AndroidVideoCache's HttpProxyCacheServer.
package com.danikula.videocache;

import android.content.Context;

/**
 * Stands in for AndroidVideoCache's HttpProxyCacheServer: no cache, videos play from their url.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
