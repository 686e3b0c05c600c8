/*
 * Adds record, an info-level line through the inherited logger.
 */
package app.config.support.core.io;

public class Logger2 extends app.config.support.core.util.io.asset.Logger2 {
    public static void record(String tag, String msg) {
        info(tag, msg);
    }
}
