package app.sdk.core.stats.report;

import app.core.ui.AdManager;

/** Opens the legal pages the account forms link to. */
public class ActivityTracker {
    private static final ActivityTracker TRACKER = new ActivityTracker();

    public static ActivityTracker getTracker() {
        return TRACKER;
    }

    public void openAgreement() {
        AdManager.getInstance().openUserAgreement();
    }

    public void openPrivacy() {
        AdManager.getInstance().openPrivacyPolicy();
    }
}
