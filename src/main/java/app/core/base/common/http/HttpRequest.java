/*
 * Holds only the callback told with the HttpResponse when a request finishes.
 */
package app.core.base.common.http;

import net.http.HttpResponse;

public interface HttpRequest {
    interface RequestCallback {
        void onRequestFinish(HttpResponse response);
    }
}
