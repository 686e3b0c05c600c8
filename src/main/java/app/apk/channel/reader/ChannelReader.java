package app.apk.channel.reader;

import com.xiaomi.gamecenter.channel.st.zip.ApkSignatureException;
import com.xiaomi.gamecenter.channel.st.zip.ZipEndRecord;
import com.xiaomi.gamecenter.channel.stat.ApkDigest;
import com.xiaomi.gamecenter.channel.stat.BufferOffsetPair;
import com.xiaomi.gamecenter.channel.stat.ChannelUtil2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Channel written into an APK: in the APK Signing Block (new format) or in the ZIP-comment trailer (old format). */
public class ChannelReader {
    /** Id of the signing-block pair that holds the channel: the pair ApkDigest leaves out of the digest. */
    private static final int CHANNEL_PAIR_ID = 1296648281;

    /** The channel pair's value as UTF-8 text; null when the APK has no signing block or no channel pair. */
    public static String readNewFormat(File apk) throws IOException, ApkSignatureException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            BufferOffsetPair eocd = ZipEndRecord.readEndRecord(file);
            if (eocd == null) {
                throw new ApkSignatureException("Not a ZIP file: " + apk);
            }
            long cdOffset = ZipEndRecord.getCentralDirectoryOffset(eocd.getBuffer());
            if (cdOffset < 32) {
                return null;
            }
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(cdOffset - 24);
            file.readFully(footer.array());
            // "APK Sig Block 42"
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                return null;
            }
            long blockSize = footer.getLong(0);
            if (blockSize < 24 || blockSize + 8 > cdOffset) {
                throw new ApkSignatureException("Bad APK Signing Block size: " + blockSize);
            }
            ByteBuffer block = ByteBuffer.allocate((int) blockSize + 8).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(cdOffset - block.capacity());
            file.readFully(block.array());
            ByteBuffer value = ApkDigest.parseIdValuePairs(block).get(CHANNEL_PAIR_ID);
            return value == null ? null
                    : new String(value.array(), value.arrayOffset() + value.position(), value.remaining(), StandardCharsets.UTF_8);
        }
    }

    public static String readOldFormat(File apk) throws Exception {
        return ChannelUtil2.readChannelFromFile(apk);
    }
}
