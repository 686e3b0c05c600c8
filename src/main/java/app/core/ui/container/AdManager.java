package app.core.ui.container;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.stats.report.AdHostProvider;

/** Lays containers over the game's screen. */
public class AdManager {
    private static final AdManager MANAGER = new AdManager();

    public static AdManager getManager() {
        return MANAGER;
    }

    /** A full-screen container over the game's content under the tag; null while no activity hosts the game. */
    public FrameLayout createContainer(String tag) {
        Activity activity = AdHostProvider.getInstance().getActivity();
        if (activity == null) {
            return null;
        }
        FrameLayout container = new FrameLayout(activity);
        container.setTag(tag);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
