/*
 * Reports an outcome: success, or failure with a code and message.
 */
package app.core.base.common.service.callback.listener;

public interface ResultListener {
    void onSuccess();

    void onFailure(int code, String message);
}
