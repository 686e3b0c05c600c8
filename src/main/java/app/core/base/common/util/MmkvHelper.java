package app.core.base.common.util;

/** The same key-value store as app.config.support.core.util.io.asset.MmkvHelper. */
public class MmkvHelper extends app.config.support.core.util.io.asset.MmkvHelper {
}
