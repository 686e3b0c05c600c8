package melviren.core.base.model.runtime;

import android.content.Context;

import app.stats.report.AdHostProvider;

/** The current context, the game activity the facade attached. */
public class ActivityTracker {
    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AdHostProvider.getInstance().getContext();
    }
}
