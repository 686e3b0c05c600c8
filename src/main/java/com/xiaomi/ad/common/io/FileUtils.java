/*
 * Static helpers for checking, reading and writing local files. They report failure through a null
 * or false result instead of throwing. Streams opened here are closed through
 * StreamUtils.closeQuietly in a finally block.
 */
package com.xiaomi.ad.common.io;

import android.text.TextUtils;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.config.support.core.util.io.asset.Logger2;
import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder2;

public final class FileUtils {
    public static final String TAG = StringDecoder2.decode(new byte[]{-10}, 151);

    public static boolean fileExists(String filePath) {
        // A null or empty path returns false without touching the file system.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            return file.exists();
        }

        return false;
    }

    public static boolean writeString(String value, File file) {
        if (value == null) {
            return false;
        }
        // A decoded suffix is appended, the text is encoded with the platform default charset, and
        // writeBytes then replaces any existing content of the file.
        return writeBytes((value + StringDecoder2.decode(new byte[]{85}, 95)).getBytes(), file);
    }

    public static String readFile(final File file) {
        if (file == null) {
            return null;
        }
        FileInputStream fileInputStream = null;
        String dataStr = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call. The bytes are
            // then decoded with the platform default charset.
            byte[] data = new byte[fileInputStream.available()];
            fileInputStream.read(data);
            dataStr = new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(fileInputStream);
        }
        return dataStr;
    }

    public static boolean writeBytes(byte[] content, File file) {
        if (content == null) {
            return false;
        }

        boolean result = false;

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(content);
            fos.flush();
            result = true;
        } catch (Exception e) {
            Logger2.e(TAG, AnalyticsBase.decode(new byte[]{}, 178), e);
            // On a failed write the file is deleted so no partial file is left behind, and the
            // result stays false.
            if (file.exists()){
                file.delete();
            }
        } finally {
            StreamUtils.closeQuietly(fos);
        }

        return result;
    }

}
