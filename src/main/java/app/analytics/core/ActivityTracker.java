package app.analytics.core;

import android.app.Application;

/** The second kind of plug-in the analytics agent loads: it is only started with the application. */
public interface ActivityTracker {
    void init(Application application);
}
