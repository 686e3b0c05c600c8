/*
 * Keeps one shared dispatcher holding a thread-safe list of ResultListener objects and fans each
 * KeyEntry result out to all of them. A code of 0 becomes onSuccess and any other code becomes
 * onFailure.
 */
package app.pay.order;

import app.core.impl.profile.KeyEntry;

import app.core.base.common.service.callback.listener.ResultListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackDispatcher {

    public CopyOnWriteArrayList<ResultListener> listeners = new CopyOnWriteArrayList<ResultListener>();

    public static CallbackDispatcher instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating a dispatcher.
     */
    public static CallbackDispatcher getInstance() {
        if (instance == null) {
            synchronized (CallbackDispatcher.class) {
                if (instance == null) {
                    instance = new CallbackDispatcher();
                }
            }
        }
        return instance;
    }

    public void onResultReceived(KeyEntry entry) {
    }

    public void dispatchResult(KeyEntry result) {
        // A null result is dropped without notifying any listener.
        if (result == null) {
            return;
        }
        for (ResultListener listener : listeners) {
            if (listener != null) {
                int code = result.code;
                // 结果码0视为成功
                if (code == 0) {
                    listener.onSuccess();
                } else {
                    // Every non-zero code is reported as -1, so listeners only see the message;
                    // for example, code 3 arrives as onFailure(-1, message).
                    listener.onFailure(-1, result.message);
                }
            }
        }
    }
}
