/*
 * Hex-encodes bytes by handing them to HashUtil and asking for lower case.
 */
package com.xiaomi.gamecenter.channel.stat.util;

import com.xiaomi.onetrack.crypto.HashUtil;

public class HexUtils {
    /** Lower-case hex. */
    public static String toHex(byte[] bytes) {
        return HashUtil.toHex(bytes, true);
    }
}
