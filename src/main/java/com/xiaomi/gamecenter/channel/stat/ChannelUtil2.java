/*
 * Embeds an encrypted channel string in the comment area of a ZIP/APK's end-of-central-directory
 * (EOCD) record, and reads, strips and hashes it. The trailer appended after any existing comment
 * is [encrypted payload][payload length, 2 bytes little-endian][magic bytes]. It is always located
 * from the end of the file: check the magic, read the length just before it, then step back that
 * many bytes. writeChannel builds the trailer and rewrites the EOCD comment-length field to cover
 * it. readChannelFromFile, removeChannel and stripChannel walk the same layout back from the end,
 * and computeFileDigest hashes the file as if the trailer were absent.
 */
package com.xiaomi.gamecenter.channel.stat;

import com.xiaomi.gamecenter.channel.stat.util.HexUtils;
import com.xiaomi.gamecenter.channel.st.zip.ZipEndRecord;
import com.xiaomi.gamecenter.channel.stat.zip.ZipFormatException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class ChannelUtil2 {
    /**
     * These four fields are only read by toString in this class; the static methods keep no shared
     * state.
     */
    public BufferOffsetPair zipEocd;
    public BufferOffsetPair centralDir;
    public BufferOffsetPair signatureBlock;
    public BufferOffsetPair contentInfo;

    /**
     * 读取 APK 文件末尾嵌入的加密渠道号并解密
     * @param apkFile APK 文件
     * @return 渠道号
     * @throws Exception 校验失败或 I/O 错误
     */
    public static String readChannelFromFile(File apkFile) throws Exception {
        // Opens the file in a runtime-decoded mode and parses the trailer backwards from the end
        // of the file.
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apkFile, AnalyticsBase.decode(new byte[0], 197));
            long fileSize = raf.length();

            byte[] expectedMagic = MagicBytes.MAGIC;
            byte[] actualMagic = new byte[expectedMagic.length];
            raf.seek(fileSize - expectedMagic.length);
            raf.readFully(actualMagic);
            if (!isMagic(actualMagic)) {
                throw new Exception(AnalyticsBase.decode(new byte[0], 86));
            }

            // The 2-byte payload length sits directly before the magic, so its offset is fileSize
            // minus magic length minus 2.
            long pos = fileSize - expectedMagic.length - Short.BYTES;
            raf.seek(pos);
            short encLen = readLittleEndianShort(raf);
            // The value is read as a signed short, so a length above 32767 comes back negative and
            // is rejected here along with zero.
            if (encLen <= 0) {
                throw new Exception(AnalyticsBase.decode(new byte[0], 107));
            }

            // The payload ends where the length field begins, so it starts encLen bytes before
            // that field.
            long encPos = pos - encLen;
            raf.seek(encPos);
            byte[] encrypted = new byte[encLen];
            raf.readFully(encrypted);

            byte[] plain = decryptBytes(encrypted);
            // The plaintext is decoded with a charset whose name is resolved at runtime;
            // writeChannel encodes with its own runtime-decoded charset name before encrypting.
            return new String(plain, StringDecoder.decode(new byte[0], 26));
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * Returns null, not an exception, when the trailer is missing or its length is non-positive.
     */
    public static String computeFileDigest(String filePath, String algorithm) throws IOException, NoSuchAlgorithmException {
        RandomAccessFile file = new RandomAccessFile(filePath, StringDecoder.decode(new byte[0], 222));
        long fileSize = file.length();
        byte[] expectedMagic = MagicBytes.MAGIC;
        byte[] footerBuffer = new byte[expectedMagic.length];

        file.seek(fileSize - expectedMagic.length);
        file.readFully(footerBuffer);

        if (!isMagic(footerBuffer)) {
            file.close();
            return null;
        }

        long lengthOffset = fileSize - expectedMagic.length - Short.BYTES;
        file.seek(lengthOffset);
        short channelHeaderLength = readLittleEndianShort(file);
        if (channelHeaderLength <= 0) {
            file.close();
            return null;
        }

        file.seek(0);
        MessageDigest md = MessageDigest.getInstance(algorithm);
        byte[] buffer = new byte[8192];
        // 不含渠道数据、两个长度字段和魔数
        long digestInputLength = file.length() - (channelHeaderLength + expectedMagic.length + 2 * Short.BYTES);
        long totalRead = 0;

        // The read is capped at digestInputLength so trailer bytes are never hashed; a short read
        // at end of file stops the loop early.
        while (totalRead < digestInputLength) {
            long remaining = digestInputLength - totalRead;
            int toRead = (remaining > buffer.length) ? buffer.length : (int) remaining;
            int read = file.read(buffer, 0, toRead);
            if (read == -1) {
                break;
            }
            md.update(buffer, 0, read);
            totalRead += read;
        }

        // 末尾补两个零字节
        md.update((byte) 0);
        md.update((byte) 0);

        file.close();
        return HexUtils.toHex(md.digest());
    }

    /**
     * Uses readFully, so a file too short to hold the field throws EOFException instead of
     * returning a partial value.
     */
    private static short readLittleEndianShort(DataInput in) throws IOException {
        byte[] bytes = new byte[Short.BYTES];
        in.readFully(bytes);
        return ByteBuffer.wrap(bytes)
                .order(ByteOrder.LITTLE_ENDIAN)
                .getShort(0);
    }

    /**
     * The int is cast to short, so only the low 16 bits are written; values above 65535 wrap.
     */
    private static void writeLittleEndianShort(int value, DataOutput out) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(Short.BYTES).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short) value);
        out.write(buffer.array());
    }

    public static void writeChannel(File apkFile, String channel) throws Exception {
        // The message concatenates apkFile and channel directly, so a null argument shows up as
        // "null" in the text.
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile() || channel == null || channel.isEmpty()) {
            throw new Exception(StringDecoder.decode(new byte[0], 172) + apkFile + AnalyticsBase.decode(new byte[0], 105) + channel);
        }

        byte[] payload = encryptString(channel);
        BufferOffsetPair eocdInfo = null;

        if (apkFile != null && apkFile.exists() && apkFile.isFile()) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(apkFile, StringDecoder.decode(new byte[0], 177));
                // The EOCD record must be found before anything is written, because every write
                // offset below is relative to it.
                eocdInfo = ZipEndRecord.readEndRecord(raf);
                // Archives with a Zip64 end locator are refused, because only the 16-bit
                // comment-length field of the classic EOCD is rewritten.
                if (ZipEndRecord.hasZip64EndLocator(raf, eocdInfo.getOffset())) {
                    throw new ZipFormatException(AnalyticsBase.decode(new byte[0], 29));
                }
            } finally {
                if (raf != null) {
                    raf.close();
                }
            }
        }

        ByteBuffer eocd = eocdInfo.getBuffer();
        // A buffer of exactly the 22 fixed EOCD bytes is treated as an archive with no comment.
        // The new comment then starts at end of file, after overwriting the final 2 bytes, which
        // are the comment-length field.
        if (eocd.remaining() == 22) {
            RandomAccessFile raf = new RandomAccessFile(apkFile, StringDecoder.decode(new byte[0], 175));
            raf.seek(apkFile.length() - Short.BYTES);
            // For example, a 32-byte payload with an 8-byte magic gives a comment length of 32 + 2
            // + 8 = 42, written into the EOCD before the trailer.
            int totalLen = payload.length + Short.BYTES;
            byte[] magic = MagicBytes.MAGIC;
            writeLittleEndianShort(totalLen + magic.length, raf);
            raf.write(payload);
            writeLittleEndianShort(payload.length, raf);
            raf.write(magic);
            raf.close();
        } else if (!hasMagicTrailer(apkFile)) {
            // Offset 20 within the EOCD record holds the existing comment length; the trailer goes
            // after that comment, and the field grows by the trailer size.
            int existingCommentLen = ZipEndRecord.readUnsignedShort(eocd, 20);
            int commentLen = payload.length + existingCommentLen + Short.BYTES;
            byte[] magic = MagicBytes.MAGIC;
            RandomAccessFile raf = new RandomAccessFile(apkFile, AnalyticsBase.decode(new byte[0], 4));
            // Offset 20 from the EOCD start is the comment-length field; 22 - Short.BYTES reaches
            // it.
            raf.seek(eocdInfo.getOffset() + 22 - Short.BYTES);
            writeLittleEndianShort(commentLen + magic.length, raf);
            raf.seek(eocdInfo.getOffset() + 22 + existingCommentLen);
            raf.write(payload);
            writeLittleEndianShort(payload.length, raf);
            raf.write(magic);
            raf.close();
        }
    }

    /**
     * Any failure, including a bad key or cipher setup, is printed and rethrown wrapped, with the
     * original exception kept as its cause.
     */
    public static byte[] encryptString(String str) throws Exception {
        try {
            // The key comes from a runtime-decoded hex string. Odd-length text makes hexToBytes
            // return null, and any length other than 16 bytes is rejected before the cipher is
            // built.
            byte[] keyBytes = hexToBytes(AnalyticsBase.decode(new byte[0], 191));
            if (keyBytes == null) {
                System.out.print(AnalyticsBase.decode(new byte[0], 171));
                throw new Exception(StringDecoder.decode(new byte[0], 207));
            }
            if (keyBytes.length != 16) {
                throw new Exception(StringDecoder.decode(new byte[0], 141));
            }

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, AnalyticsBase.decode(new byte[0], 188));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[0], 84));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return cipher.doFinal(str.getBytes(AnalyticsBase.decode(new byte[0], 138)));
        } catch (Exception e) {
            System.out.println(StringDecoder.decode(new byte[0], 140));
            throw new Exception(AnalyticsBase.decode(new byte[0], 61), e);
        }
    }

    /**
     * Mirrors encryptString. The key, algorithm and transformation names are decoded at runtime,
     * so they must match those used for encryption or doFinal fails.
     */
    public static byte[] decryptBytes(byte[] encrypted) throws Exception {
        try {
            byte[] keyBytes = hexToBytes(AnalyticsBase.decode(new byte[0], 255));
            if (keyBytes == null) {
                System.out.print(StringDecoder.decode(new byte[0], 201));
                throw new Exception(AnalyticsBase.decode(new byte[0], 33));
            }
            if (keyBytes.length != 16) {
                throw new Exception(AnalyticsBase.decode(new byte[0], 28));
            }

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, AnalyticsBase.decode(new byte[0], 184));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[0], 120));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return cipher.doFinal(encrypted);
        } catch (Exception e) {
            System.out.println(AnalyticsBase.decode(new byte[0], 99));
            throw new Exception(AnalyticsBase.decode(new byte[0], 240), e);
        }
    }

    /**
     * Removes the trailer without first checking that it decrypts; stripChannel adds that check.
     */
    public static boolean removeChannel(File apkFile) throws Exception {
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            throw new Exception(StringDecoder.decode(new byte[0], 91) + apkFile);
        }

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apkFile, StringDecoder.decode(new byte[0], 155));
            long fileLen = raf.length();

            byte[] expectedMagic = MagicBytes.MAGIC;
            byte[] actualMagic = new byte[expectedMagic.length];
            raf.seek(fileLen - expectedMagic.length);
            raf.readFully(actualMagic);
            if (!isMagic(actualMagic)) {
                throw new Exception(StringDecoder.decode(new byte[0], 1));
            }

            long pos = fileLen - expectedMagic.length - Short.BYTES;
            raf.seek(pos);
            short encLen = readLittleEndianShort(raf);
            if (encLen <= 0) {
                throw new Exception(AnalyticsBase.decode(new byte[0], 229));
            }

            // After the trailer checks, the file position no longer matters, because readEndRecord
            // is handed the whole file to locate the EOCD.
            BufferOffsetPair eocdInfo = ZipEndRecord.readEndRecord(raf);
            long lengthFieldPos = eocdInfo.getOffset() + 22 - Short.BYTES;
            raf.seek(lengthFieldPos);
            // Shrinks the comment length by the trailer size: payload + magic + 2-byte length
            // field. This assumes writeChannel produced the trailer and that nothing follows it.
            writeLittleEndianShort(ZipEndRecord.readUnsignedShort(eocdInfo.getBuffer(), 20) - (encLen + expectedMagic.length + 2), raf);

            // Truncating drops exactly the bytes the comment length no longer covers. The close
            // here is repeated in finally, where closing an already-closed RandomAccessFile has no
            // effect.
            long newLength = apkFile.length() - (encLen + expectedMagic.length + 2);
            raf.setLength(newLength);
            raf.close();
            return true;
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * Length is checked first so a shorter or longer array is never indexed past its end.
     */
    private static boolean isMagic(byte[] bytes) {
        byte[] expectedMagic = MagicBytes.MAGIC;
        if (bytes.length != expectedMagic.length) {
            return false;
        }
        for (int i = 0; i < expectedMagic.length; i++) {
            if (bytes[i] != expectedMagic[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each pair of characters is parsed as one base-16 byte. Odd length yields null, and a non-hex
     * pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        if (len % 2 == 1) {
            return null;
        }
        byte[] result = new byte[len / 2];
        for (int i = 0; i != result.length; i++) {
            int byteValue = Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            result[i] = (byte) byteValue;
        }
        return result;
    }

    /**
     * Same trailer removal as removeChannel, but it fails early, before modifying the file, if the
     * channel cannot be read and decrypted.
     */
    public static boolean stripChannel(File apkFile) throws Exception {
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            throw new Exception(StringDecoder.decode(new byte[0], 51) + apkFile);
        }

        // 先读取一次，确认渠道数据可被解密
        readChannelFromFile(apkFile);

        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apkFile, AnalyticsBase.decode(new byte[0], 42));
            long fileLen = raf.length();

            byte[] expectedMagic = MagicBytes.MAGIC;
            byte[] actualMagic = new byte[expectedMagic.length];
            raf.seek(fileLen - expectedMagic.length);
            raf.readFully(actualMagic);
            if (!isMagic(actualMagic)) {
                throw new Exception(AnalyticsBase.decode(new byte[0], 144));
            }

            long pos = fileLen - expectedMagic.length - Short.BYTES;
            raf.seek(pos);
            short encLen = readLittleEndianShort(raf);
            if (encLen <= 0) {
                throw new Exception(StringDecoder.decode(new byte[0], 130));
            }

            BufferOffsetPair eocdInfo = ZipEndRecord.readEndRecord(raf);
            long lengthFieldPos = eocdInfo.getOffset() + 22 - Short.BYTES;
            raf.seek(lengthFieldPos);
            writeLittleEndianShort(ZipEndRecord.readUnsignedShort(eocdInfo.getBuffer(), 20) - (encLen + expectedMagic.length + 2), raf);

            long newLength = apkFile.length() - (encLen + expectedMagic.length + 2);
            raf.setLength(newLength);
            raf.close();
            return true;
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * Returns true only when both are present: the entry with a runtime-decoded name, and at least
     * one entry whose name matches a runtime-decoded regex. An IOException is printed and yields
     * false.
     */
    public static boolean isValidJar(File jarFile) {
        try (JarFile jar = new JarFile(jarFile)) {
            JarEntry packageEntry = jar.getJarEntry(StringDecoder.decode(new byte[0], 27));

            JarEntry signatureEntry = null;
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().matches(StringDecoder.decode(new byte[0], 15))) {
                    // Only the first matching entry is needed, so the scan stops there.
                    signatureEntry = jar.getJarEntry(entry.getName());
                    break;
                }
            }

            if (packageEntry != null && signatureEntry != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks only the final magic-length bytes; the payload and length field are not validated.
     */
    private static boolean hasMagicTrailer(File apkFile) throws IOException {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(apkFile, AnalyticsBase.decode(new byte[0], 101));
            long pos = raf.length();
            byte[] magic = MagicBytes.MAGIC;
            pos -= magic.length;
            byte[] tail = new byte[magic.length];
            raf.seek(pos);
            raf.readFully(tail);
            return isMagic(tail);
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    @Override
    public String toString() {
        // Joins the four fields with runtime-decoded labels; null fields print as "null".
        return AnalyticsBase.decode(new byte[0], 155) + zipEocd +
                AnalyticsBase.decode(new byte[0], 240) + centralDir +
                StringDecoder.decode(new byte[0], 146) + signatureBlock +
                StringDecoder.decode(new byte[0], 129) + contentInfo;
    }
}
