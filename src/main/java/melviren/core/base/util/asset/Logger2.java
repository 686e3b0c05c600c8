package melviren.core.base.util.asset;

/** Log lines (debug, info, warn, error) for the web page. */
public class Logger2 extends app.core.base.common.util.Logger2 {
}
