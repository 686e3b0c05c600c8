package core.channel.common.app.context;

import app.stats.report.AdHostProvider;

/** The activity the sign-in platforms show their messages on: the one the host provider holds. */
public class ActivityHolder {
    public static AdHostProvider getContext() {
        return AdHostProvider.getInstance();
    }
}
