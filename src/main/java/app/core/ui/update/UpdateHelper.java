package app.core.ui.update;

import android.app.Activity;
import android.app.AlertDialog;

import app.core.ui.AdManager;

/** The update window. */
public class UpdateHelper {
    private static final UpdateHelper INSTANCE = new UpdateHelper();
    private Activity activity;

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Shows the update information on the game's activity. */
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(AdManager.getInstance().getUpdateInfo())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
