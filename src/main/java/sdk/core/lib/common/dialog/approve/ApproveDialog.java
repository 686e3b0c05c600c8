package sdk.core.lib.common.dialog.approve;

import android.app.Activity;
import android.content.Intent;

import app.config.remote.ConfigProvider;
import app.stats.report.AdHostProvider;

/** Opens the compliance notice activity the settings name over the game; the game hears when it closes. */
public class ApproveDialog {
    public static final int REQUEST_CODE = 0x5052;

    public void show() {
        Activity activity = AdHostProvider.getInstance().getActivity();
        if (activity != null) {
            activity.startActivityForResult(new Intent().setClassName(activity, ConfigProvider.getInstance().get("auth_notice")), REQUEST_CODE);
        }
    }
}
