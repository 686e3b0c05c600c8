/*
 * Exposes the asset Logger2's methods under this package, adding nothing.
 */
package app.core.base.common.util;

public class Logger2 extends app.config.support.core.util.io.asset.Logger2 {
}
