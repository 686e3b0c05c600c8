package app.core.support.util.boot.loader;

/** The launch step that runs before the game; filled by the privacy-consent part. */
public class AppLauncher {
    public void onConfigChanged() {
    }
}
