package ad.sdk.core.base;

import ad.base.AdHostView;

/** Closes an ad's container: its views leave the game's activity. */
public class AdContainerManager {
    private static final AdContainerManager MANAGER = new AdContainerManager();

    public static AdContainerManager getManager() {
        return MANAGER;
    }

    public void closeContainer(Object container) {
        if (container instanceof AdHostView) {
            ((AdHostView) container).removeAll();
        }
    }
}
