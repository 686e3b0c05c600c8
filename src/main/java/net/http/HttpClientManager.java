package net.http;

import app.config.support.core.util.io.HttpClient;
import app.config.support.core.util.io.TaskRunner;
import app.config.support.core.util.io.asset.Logger2;
import app.core.base.common.http.HttpRequest;

/** Sends requests off the calling thread and hands each answer to its callback on the pool thread. */
public class HttpClientManager {
    private static final HttpClientManager INSTANCE = new HttpClientManager();

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    /** A null or empty body makes a GET, any other a POST of it; the tag names the request in the log. */
    public void request(final String url, final String body, final HttpRequest.RequestCallback callback, final String tag) {
        TaskRunner.getInstance().execute(() -> {
            HttpResponse response = new HttpClient().request(url, body);
            Logger2.log(tag, url + ": " + response.getCode());
            if (callback != null) {
                callback.onRequestFinish(response);
            }
        });
    }
}
