package app.config.support.core.util.io;

import android.os.Handler;
import android.os.Looper;

/** Hands tasks to the main thread, at once or after a delay. */
public class MessageDispatcher extends Handler {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    private MessageDispatcher() {
        super(Looper.getMainLooper());
    }

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }
}
