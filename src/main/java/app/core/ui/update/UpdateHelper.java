package app.core.ui.update;

import android.app.Activity;
import android.app.AlertDialog;

import app.config.remote.ConfigProvider;
import app.core.ui.AdManager;

/** The update window: the update text, and a button that downloads the new APK when the settings name one. */
public class UpdateHelper {
    private static final UpdateHelper INSTANCE = new UpdateHelper();
    private Activity activity;
    private boolean hidden;
    private boolean force;

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** A forced update shows the window at once, and it cannot be closed but by updating. */
    public void setForce(boolean force) {
        this.force = force;
        if (force) {
            show();
        }
    }

    /** Keeps the window from showing, unless the update is forced. */
    public void hide() {
        hidden = true;
    }

    /** Shows the update information on the game's activity. */
    public void show() {
        if (activity == null || activity.isFinishing() || (hidden && !force)) {
            return;
        }
        String url = ConfigProvider.getInstance().get("update_url");
        AlertDialog.Builder window = new AlertDialog.Builder(activity)
                .setMessage(AdManager.getInstance().getUpdateInfo())
                .setCancelable(!force);
        if (!url.isEmpty()) {
            window.setPositiveButton(android.R.string.ok, (dialog, which) -> AdManager.getInstance().downloadApp(url));
        }
        if (!force) {
            window.setNegativeButton(android.R.string.cancel, null);
        }
        window.show();
    }
}
