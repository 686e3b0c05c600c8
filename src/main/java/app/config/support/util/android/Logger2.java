package app.config.support.util.android;

public class Logger2 extends app.config.support.core.util.io.asset.Logger2 {
}
