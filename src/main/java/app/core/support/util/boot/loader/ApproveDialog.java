package app.core.support.util.boot.loader;

/** The consent dialog of the launch step; filled by the privacy-consent part. */
public class ApproveDialog {
    public void refresh() {
    }
}
