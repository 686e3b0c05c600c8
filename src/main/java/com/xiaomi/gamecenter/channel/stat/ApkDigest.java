/*
 * Computes a hex digest of an APK as it would read if one entry were removed from its APK Signing
 * Block. computeDigest finds the end-of-central-directory record, checks the central directory
 * bounds, then reads and validates the signing block that sits just before the central directory.
 * parseIdValuePairs splits that block into ID-value pairs, and buildSigningBlock reassembles them
 * without the dropped ID. The file is then streamed through a MessageDigest with the rebuilt block
 * in place of the original and the end record's central-directory offset rewritten to match.
 * readSegment supplies the fixed-size little-endian reads used along the way.
 */
package com.xiaomi.gamecenter.channel.stat;

import com.xiaomi.gamecenter.channel.st.zip.ApkSignatureException;
import com.xiaomi.gamecenter.channel.st.zip.ByteBufferUtils;
import com.xiaomi.gamecenter.channel.st.zip.ZipEndRecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.xiaomi.gamecenter.channel.stat.util.HexUtils;
import melviren.codec.text.secure.cipher.AnalyticsBase;
import melviren.codec.text.secure.cipher.StringDecoder;

public class ApkDigest {
    private final long centralDirOffset;
    private final long eocdOffset;
    private final ByteBuffer eocdBuffer;
    private final long signingBlockOffset;
    private final ByteBuffer contentBuffer;

    /**
     * Stores the given buffers and offsets unchanged.
     */
    public ApkDigest(ByteBuffer contentBuffer,long signingBlockOffset,long centralDirOffset, long eocdOffset,ByteBuffer eocdBuffer){
        this.contentBuffer = contentBuffer;
        this.signingBlockOffset = signingBlockOffset;
        this.centralDirOffset = centralDirOffset;
        this.eocdOffset = eocdOffset;
        this.eocdBuffer = eocdBuffer;
    }

    /**
     * Returns null when the file does not exist or when the signing block has no 1296648281 entry.
     * Throws ApkSignatureException for Zip64 archives, inconsistent central directory bounds or a
     * malformed block. The original signing block never reaches the digest; only the bytes before
     * it, the rebuilt block, the central directory, the adjusted 4-byte offset and the rest of the
     * file do.
     */
    public static String computeDigest(String src, String digestAlgorithm) throws ApkSignatureException, IOException, NoSuchAlgorithmException {
        File apk = new File(src);
        // Tracks how many bytes of the original file the digest loop has consumed; being an int,
        // it keeps file offsets within int range.
        int position = 0;
        if(apk.exists()) {
            try (RandomAccessFile apkFile = new RandomAccessFile(apk, StringDecoder.decodeString(new byte[]{53},71))) {


            BufferOffsetPair pair=ZipEndRecord.readEndRecord(apkFile);
            ByteBuffer eocdBuffer = pair.getBuffer();
            long eocdOffset = pair.getOffset();

            // Zip64 archives are rejected; only the classic end record's fields are used below.
            boolean hasZip64=ZipEndRecord.hasZip64EndLocator(apkFile, eocdOffset);
            if(hasZip64){
                throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],124));
            }else {
                long cdOffset = ZipEndRecord.getCentralDirectoryOffset(eocdBuffer);
                if (cdOffset > eocdOffset) {
                    throw new ApkSignatureException(AnalyticsBase.decodeString(new byte[0], 29) + cdOffset + StringDecoder.decodeString(new byte[0], 0) + eocdOffset);
                } else {
                    long cdSize = ZipEndRecord.getCentralDirectorySize(eocdBuffer);
                    // The central directory must end exactly where the end record starts, with no
                    // gap between them.
                    if (cdOffset + cdSize != eocdOffset) {
                        throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],157));
                    } else if (cdOffset < 32L) {
                        throw new ApkSignatureException(AnalyticsBase.decodeString(new byte[0], 14) + cdOffset);
                    } else {
                        // The 24 bytes just before the central directory hold the block size
                        // followed by the 16-byte magic, all little-endian.
                        ByteBuffer footer = ByteBuffer.allocate(24);
                        footer.order(ByteOrder.LITTLE_ENDIAN);
                        apkFile.seek(cdOffset - (long) footer.capacity());
                        apkFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
                        if (footer.getLong(8) == 2334950737559900225L && footer.getLong(16) == 3617552046287187010L) {
                            long blockSize = footer.getLong(0);
                            // blockSize excludes the leading 8-byte size field, so it must cover
                            // at least the footer and stay small enough that 8 + blockSize fits an
                            // int; blockSize 292 gives totalBlockSize 300.
                            if (blockSize >= (long) footer.capacity() && blockSize <= 2147483639L) {
                                int totalBlockSize = (int) (8L + blockSize);
                                long blockOffset = cdOffset - (long) totalBlockSize;
                                if (blockOffset < 0L) {
                                    throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],235) + blockOffset);
                                } else {
                                    ByteBuffer pairBuffer = ByteBuffer.allocate(totalBlockSize);
                                    pairBuffer.order(ByteOrder.LITTLE_ENDIAN);
                                    apkFile.seek(blockOffset);
                                    apkFile.readFully(pairBuffer.array(), pairBuffer.arrayOffset(), pairBuffer.capacity());
                                    long leadingSize = pairBuffer.getLong(0);
                                    // The leading size field must repeat the size found in the
                                    // footer.
                                    if (leadingSize != blockSize) {
                                        throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],44) + leadingSize + StringDecoder.decodeString(new byte[0],16) + blockSize);
                                    } else {
                                        BufferOffsetPair signingBlock = BufferOffsetPair.create(pairBuffer, blockOffset);
                                        // Holds the central directory bytes, from cdOffset up to
                                        // the end record.
                                        ByteBuffer signatureBuffer = readSegment(apkFile, cdOffset, (int) (eocdOffset - cdOffset));
                                        BufferOffsetPair centralDir=BufferOffsetPair.create(signatureBuffer, cdOffset);
                                        // Holds every byte before the signing block; its length
                                        // later marks where the digest loop stops copying the
                                        // original file.
                                        ByteBuffer contentBuffer = readSegment(apkFile, 0, (int) ((Long) signingBlock.getOffset()).longValue());
                                        BufferOffsetPair contents=BufferOffsetPair.create(contentBuffer, 0L);
                                        // zipEocd holds the bytes before the block, centralDir the
                                        // signing block, signatureBlock the central directory, and
                                        // contentInfo the end record with its offset.
                                        ChannelUtil2 sections = new ChannelUtil2();
                                        sections.zipEocd = contents;
                                        sections.centralDir = signingBlock;
                                        sections.signatureBlock = centralDir;
                                        sections.contentInfo = pair;

                                        Map<Integer, ByteBuffer> signingPairs = parseIdValuePairs(signingBlock.getBuffer());
                                        // A block without a -262969152 entry is treated as
                                        // malformed.
                                        if (!signingPairs.containsKey(-262969152)) {
                                            throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],34));
                                        }
                                        // With no 1296648281 entry there is nothing to strip, so
                                        // no digest is produced.
                                        if (!signingPairs.containsKey(1296648281)) {
                                            return null;
                                        }
                                        signingPairs.remove(1296648281);

                                        // The remaining pairs are rebuilt in their original order,
                                        // since parseIdValuePairs returns a LinkedHashMap.
                                        ByteBuffer buffer = buildSigningBlock(signingPairs);
                                        byte[] array=buffer.array();
                                        // zipEocdStart equals the signing block offset,
                                        // centralDirSize the original block's full length,
                                        // centralDirStart the central directory offset, and
                                        // contentInfoStart points at the end record's 4-byte
                                        // central-directory-offset field 16 bytes in.
                                        int zipEocdStart = sections.zipEocd.getBuffer().remaining();
                                        long centralDirSize = sections.centralDir.getBuffer().remaining();
                                        long centralDirStart = sections.signatureBlock.getOffset();
                                        int contentInfoStart = (int) sections.contentInfo.getOffset().longValue() + 16;


                                        // A second handle is used for streaming; it is closed only
                                        // once the loop finishes without an exception.
                                        RandomAccessFile apkReader = new RandomAccessFile(src, AnalyticsBase.decodeString(new byte[0], 147));

                                        byte[] readBuffer = new byte[8192];
                                        long length = apkReader.length();
                                        MessageDigest digester = MessageDigest.getInstance(digestAlgorithm);

                                        // digest the file with the rebuilt signing block in place of the original one
                                        // and the central directory offset in the EOCD adjusted to match
                                        boolean contentEdited = false;
                                        boolean centralDirEdited = false;
                                        boolean contentInfoEdited = false;
                                        boolean centralDirSkipped = false;
                                        // Each pass reads at most 8192 bytes, but a read that
                                        // would cross the block start or the offset field is cut
                                        // to end exactly there, so the substitution steps at the
                                        // top of the next pass begin at the right byte.
                                        while (position < length) {
                                            // Digests the rebuilt block and seeks past the
                                            // original one. Position advances by the original
                                            // block size so it still matches file offsets: a
                                            // 300-byte block at 1000 leaves position at 1300, the
                                            // central directory offset.
                                            if (contentEdited && !centralDirSkipped) {
                                                digester.update(array);
                                                centralDirSkipped = true;
                                                apkReader.seek(centralDirStart);

                                                position = (int) ((long) position + centralDirSize);
                                            }
                                            if (centralDirEdited && !contentInfoEdited) {
                                                // The new central directory offset is the old one
                                                // minus the shrink: 1300 - (300 - 200) = 1200 for a
                                                // 200-byte rebuilt block, digested as four
                                                // little-endian bytes.
                                                int offsetOfZipContent = (int) (sections.signatureBlock.getOffset() - (centralDirSize - (long) buffer.remaining()));
                                                byte[] replaceContentInfo = new byte[]{(byte) offsetOfZipContent, (byte) (offsetOfZipContent >> 8), (byte) (offsetOfZipContent >> 16), (byte) (offsetOfZipContent >>> 24)};
                                                digester.update(replaceContentInfo);
                                                contentInfoEdited = true;
                                                // Skips the original 4-byte offset so the file bytes
                                                // don't enter the digest twice.
                                                apkReader.skipBytes(4);
                                                position += 4;
                                            }
                                            int maxReadLength;
                                            if (!contentEdited && position + 8192 > zipEocdStart) {
                                                contentEdited = true;
                                                maxReadLength = zipEocdStart - position;
                                            } else if (!centralDirEdited && position + 8192 > contentInfoStart) {
                                                centralDirEdited = true;
                                                maxReadLength = contentInfoStart - position;
                                            } else {
                                                long remaining = length - (long) position;
                                                if (remaining > 8192L) {
                                                    remaining = 8192L;
                                                }

                                                maxReadLength = (int) remaining;
                                            }
                                            int readLength = apkReader.read(readBuffer, 0, maxReadLength);
                                            // End of file stops the loop even if position has not
                                            // reached the recorded length.
                                            if (readLength == -1) {
                                                break;
                                            }
                                            position += readLength;
                                            digester.update(readBuffer, 0, readLength);
                                        }

                                        apkReader.close();
                                        // The digest is returned as a hex string.
                                        return HexUtils.toHex(digester.digest());
                                    }
                                }
                            } else {
                                throw new ApkSignatureException(AnalyticsBase.decodeString(new byte[0],156) + blockSize);
                            }
                        } else {
                            throw new ApkSignatureException(AnalyticsBase.decodeString(new byte[0],69));
                        }
                    }
                }
            }
            }
        }
        return null;
    }

    /**
     * Reads exactly size bytes at offset into a little-endian buffer positioned at 0, so
     * remaining() equals size; readFully throws if the file ends first.
     */
    private static ByteBuffer readSegment(RandomAccessFile apkFile, long offset, int size) throws IOException {
        ByteBuffer segment = ByteBuffer.allocate(size);
        segment.order(ByteOrder.LITTLE_ENDIAN);

        apkFile.seek(offset);
        apkFile.readFully(segment.array(), segment.arrayOffset(), segment.capacity());
        return segment;
    }

    /**
     * Requires a non-empty map and returns a flipped buffer whose remaining() is the full block
     * length, leading size field included.
     */
    private static ByteBuffer buildSigningBlock(Map<Integer, ByteBuffer> channelVerities) {
        // put the verities into bytes with format [size][id][value]
        if (null == channelVerities || channelVerities.isEmpty()) {
            throw new RuntimeException(StringDecoder.decodeString(new byte[0],172));
        }

        // calculate the size of new block; the size of block includes the last [size] field
        // and doesn't include the first [size] field, so 8 should be added to length
        long totalLength = 4 * 6L;
        // With one pair holding a 10-byte value, the total is 24 + 22 = 46, plus 8 for a 54-byte
        // buffer whose two size fields both hold 46.
        for (Map.Entry<Integer, ByteBuffer> entry : channelVerities.entrySet()) {
            // [size] + [id] + [value]
            totalLength += 8 + 4 + entry.getValue().remaining();
        }
        int lengthWillBeAdded = 8;
        totalLength = lengthWillBeAdded + totalLength;

        ByteBuffer newApkSigningBlock = ByteBuffer.allocate((int) totalLength);
        newApkSigningBlock.order(ByteOrder.LITTLE_ENDIAN);

        newApkSigningBlock.putLong(totalLength - lengthWillBeAdded);
        for (Map.Entry<Integer, ByteBuffer> entry : channelVerities.entrySet()) {
            ByteBuffer value = entry.getValue();
            // [id-value-pair size]
            newApkSigningBlock.putLong(value.remaining() + 4);
            // [id]
            newApkSigningBlock.putInt(entry.getKey());
            // [value]
            newApkSigningBlock.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }

        // put the final size and the magic of the APK Signing Block
        newApkSigningBlock.putLong(totalLength - lengthWillBeAdded);
        newApkSigningBlock.putLong(2334950737559900225L);
        newApkSigningBlock.putLong(3617552046287187010L);

        // Any unwritten byte means the computed length disagrees with what was put.
        if (newApkSigningBlock.remaining() > 0) {
            throw new RuntimeException(StringDecoder.decodeString(new byte[0],189));
        }
        ((Buffer) newApkSigningBlock).flip();
        return newApkSigningBlock;
    }

    /**
     * Takes a little-endian buffer holding a whole signing block, leading size and footer
     * included, and returns its pairs keyed by ID in file order.
     */
    public static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer pairBuffer) throws ApkSignatureException {
        if (pairBuffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(AnalyticsBase.decodeString(new byte[0],42));
        }

        // The slice starts past the leading 8-byte size field; the loop below walks it until no
        // bytes remain.
        ByteBuffer pairs = ByteBufferUtils.slice(pairBuffer, 8, pairBuffer.capacity() - 8 - 16);

        LinkedHashMap<Integer, ByteBuffer> toReturn = new LinkedHashMap<Integer, ByteBuffer>();

        // Counts pairs from 1 and is used in the error messages.
        int chain = 0;
        while (pairs.hasRemaining()) {
            ++chain;
            if (pairs.remaining() < 8) {
                throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],34) + chain);
            }
            long len = pairs.getLong();
            // len covers the 4-byte ID plus the value, so it must be at least 4 and fit an int.
            if (len < 4 || len > 2147483647L) {
                throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],48) + chain + StringDecoder.decodeString(new byte[0],86) + len);
            }
            int pairLength = (int) len;
            // The next pair's start is fixed before the ID is read, and position is set to it
            // explicitly whatever the slice call does to position.
            int nextEntryPos = pairs.position() + pairLength;
            if (pairLength > pairs.remaining()) {
                throw new ApkSignatureException(AnalyticsBase.decodeString(new byte[0],149) + chain + StringDecoder.decodeString(new byte[0],118) + pairLength + StringDecoder.decodeString(new byte[0],26) + pairs.remaining());
            }
            int id = pairs.getInt();
            // If an ID appears twice, the later value replaces the earlier one but keeps the first
            // position in iteration order.
            toReturn.put(Integer.valueOf(id), ByteBufferUtils.slice(pairs, pairLength - 4));
            ((Buffer) pairs).position(nextEntryPos);
        }

        // A block with no pairs at all is rejected.
        if (toReturn.isEmpty()) {
            throw new ApkSignatureException(StringDecoder.decodeString(new byte[0],86) + chain);
        } else {
            return toReturn;
        }
    }
}
