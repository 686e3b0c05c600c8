/*
 * Builds small zip files in a temporary folder and checks the channel and zip helpers on them. zip
 * writes a one-entry archive, apk splices a signing block in before its central directory and
 * repoints the end record, and write puts the bytes on disk for the readers. The tests cover
 * reading the channel from the block, the shortened channel the analytics class returns, refusing
 * a non-zip file, finding the end record behind a comment, and the jar check closing its file.
 */
package app.apk.channel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.xiaomi.gamecenter.channel.st.zip.ApkSignatureException;
import com.xiaomi.gamecenter.channel.st.zip.ZipEndRecord;
import com.xiaomi.gamecenter.channel.stat.BufferOffsetPair;
import com.xiaomi.gamecenter.channel.stat.ChannelUtil2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.analytics.channel.AnalyticsBase;

/** The channel lookup reads the APK through the zip toolkit (on zip files made here). */
public class ChannelReaderTest {
    /**
     * JUnit removes the folder and every file made in it after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File write(byte[] bytes) throws IOException {
        File file = dir.newFile();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * With a null comment, the 22-byte end record is the last thing in the file, which apk relies
     * on.
     */
    private static byte[] zip(String comment) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[100]);
            zip.closeEntry();
            zip.setComment(comment);
        }
        return out.toByteArray();
    }

    /** The zip with an APK Signing Block of these id-value pairs before its central directory (as a signer puts it). */
    private static byte[] apk(byte[] zip, int id1, String value1, int id2, String value2) {
        byte[] v1 = value1.getBytes(StandardCharsets.UTF_8), v2 = value2.getBytes(StandardCharsets.UTF_8);
        // The size field counts everything after itself: two pairs of an 8-byte length, a 4-byte
        // id and the value, then the repeated size and the 16-byte magic. With "v3-signature" (12
        // bytes) and "huawei_12" (9 bytes) it is 8 + 24 + 21 + 16 = 69, and the block takes 77
        // bytes with the leading size.
        long size = 8 + 12 + v1.length + 12 + v2.length + 16;
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        // Each pair's length covers its 4-byte id plus the value, not the length field itself.
        block.putLong(size).putLong(4 + v1.length).putInt(id1).put(v1).putLong(4 + v2.length).putInt(id2).put(v2);
        // The footer repeats the size and ends with the block's 16-byte magic, which readers look
        // for just before the central directory.
        block.putLong(size).putLong(2334950737559900225L).putLong(3617552046287187010L);
        // The central directory offset sits 16 bytes into the end record, which starts 22 bytes
        // from the end only because the zip has no comment.
        int cd = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN).getInt(zip.length - 22 + 16);
        ByteBuffer apk = ByteBuffer.allocate(zip.length + block.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        // The block goes between the entries and the central directory, so everything after it
        // shifts by the block's length.
        apk.put(zip, 0, cd).put(block.array()).put(zip, cd, zip.length - cd);
        apk.position(apk.capacity() - 22);
        // The end record at the buffer's current position must point to the moved central
        // directory, or the block would not sit where a reader expects it.
        ZipEndRecord.setCentralDirectoryOffset(apk, cd + block.capacity());
        return apk.array();
    }

    @Test
    public void newFormatChannelComesFromTheSigningBlock() throws Exception {
        byte[] zip = zip(null);
        // The second pair's id is the one taken as the channel: with id 7 below, the lookup finds
        // nothing, as it does for the unsigned zip.
        File signed = write(apk(zip, -262969152, "v3-signature", 1296648281, "huawei_12"));
        assertEquals("huawei_12", ChannelReader.readNewFormat(signed));

        assertNull(ChannelReader.readNewFormat(write(apk(zip, -262969152, "v3-signature", 7, "other"))));
        assertNull(ChannelReader.readNewFormat(write(zip)));
    }

    @Test
    public void channelLookupKeepsAChannelOfTenOrMoreCharacters() throws Exception {
        File signed = write(apk(zip(null), -262969152, "v3-signature", 1296648281, "huawei_12345"));
        // The 12-character value comes back as "huawei", the part before the underscore.
        assertEquals("huawei", new AnalyticsBase().readChannelFile(signed));
    }

    @Test(expected = ApkSignatureException.class)
    public void aFileThatIsNotAZipIsRefused() throws Exception {
        // The text is longer than 22 bytes but holds no end record or signing block, and the
        // lookup must throw rather than return null.
        ChannelReader.readNewFormat(write("not a zip, just some text long enough to hold a record".getBytes()));
    }

    @Test
    public void endRecordIsFoundBehindACommentAndInAnEmptyZip() throws Exception {
        File commented = write(zip("a comment"));
        try (RandomAccessFile file = new RandomAccessFile(commented, "r")) {
            BufferOffsetPair eocd = ZipEndRecord.readEndRecord(file);
            // The 9-byte comment follows the 22-byte record, so the record starts 31 bytes before
            // the end.
            assertEquals(commented.length() - 22 - 9, (long) eocd.getOffset());
            ByteBuffer record = eocd.getBuffer();
            // The central directory must end exactly where the end record begins.
            assertEquals(eocd.getOffset(), ZipEndRecord.getCentralDirectoryOffset(record) + ZipEndRecord.getCentralDirectorySize(record), 0);
        }
        // A zip with no entries is only the 22-byte record: the signature bytes P K 5 6 followed
        // by zero counts, offsets and comment length, found at offset 0.
        try (RandomAccessFile file = new RandomAccessFile(write(new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}), "r")) {
            assertEquals(0L, (long) ZipEndRecord.readEndRecord(file).getOffset());
        }
    }

    @Test
    public void theJarCheckClosesTheJar() throws Exception {
        File jar = write(zip(null));
        ChannelUtil2.isValidJar(jar);
        // the process's open files (Linux)
        for (File open : new File("/proc/self/fd").listFiles()) {
            // Any descriptor in /proc/self/fd that still resolves to the jar means isValidJar left
            // it open; the check works only where that directory exists.
            assertNotEquals(jar.getCanonicalPath(), open.getCanonicalPath());
        }
    }
}
