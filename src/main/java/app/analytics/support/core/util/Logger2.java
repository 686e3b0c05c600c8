package app.analytics.support.core.util;

public class Logger2 extends app.config.support.core.util.io.asset.Logger2 {
}
