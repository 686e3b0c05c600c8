package app.core.support.util.boot.loader;

import android.app.Activity;

import com.belmevel.RealNameChecker;

import app.core.ui.AdManager;
import app.pay.order.LifecycleServiceImpl;
import app.privacy.PrivacyCallback;
import app.privacy.StringDecoder;

/**
 * The launch step that runs before the game: the privacy consent (asked once, then remembered), then the
 * real-name check. A refused consent leaves the game.
 */
public class AppLauncher implements PrivacyCallback {
    public static final int REQUEST_PRIVACY = 0x5051;
    private final Activity activity;

    public AppLauncher(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        StringDecoder.launch(activity, REQUEST_PRIVACY, this);
    }

    @Override
    public void onAccept() {
        new RealNameChecker().init(activity);
        // the pay module starts once the player agreed: its channel starts the game-center SDK and, past its integrity
        // check, signs in
        new LifecycleServiceImpl().init(activity);
    }

    @Override
    public void onReject() {
        AdManager.getInstance().applicationExit();
    }

    /** The launch step shows nothing of its own: its consent dialog follows the screen through BootRegistry.approveDialog. */
    public void onConfigChanged() {
    }
}
