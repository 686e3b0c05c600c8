/*
 * Stream helpers that drain an InputStream into a byte array, render bytes as hex text, and close
 * resources while ignoring errors.
 */
package com.xiaomi.ad.common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import melviren.codec.text.secure.cipher.StringDecoder2;

public final class StreamUtils {
    public static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];
        int count = 0;
        try {
            // Reads in 8 KB chunks until read returns a count of zero or less. The input stream is
            // closed in the finally block whether or not reading succeeds.
            while ((count = inputStream.read(buffer, 0, buffer.length)) > 0) {
                bos.write(buffer, 0, count);
            }

            // On any exception the stack trace is printed and null is returned instead of partial
            // data.
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(bos);
        }
        return null;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
            // ff. Shorter results such as 5 get a decoded prefix until they are two characters
            // long.
            String hex = Integer.toHexString(b & 0xFF);
            while (hex.length() < 2) {
                hex = StringDecoder2.decode(new byte[]{100}, 84) + hex;
            }
            ret.append(hex);
        }
        return ret.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
