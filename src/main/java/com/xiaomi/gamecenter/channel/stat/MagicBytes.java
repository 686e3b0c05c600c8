package com.xiaomi.gamecenter.channel.stat;

/** Magic that ends a channel trailer in the ZIP comment: [encrypted channel][u16 LE length][MAGIC]. */
public class MagicBytes {
    public static final byte[] MAGIC = {'C', 'H', 'N', 'L', 'T', 'A', 'I', 'L'};
}
