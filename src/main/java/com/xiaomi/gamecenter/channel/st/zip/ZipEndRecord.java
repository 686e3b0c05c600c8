/*
 * Finds the ZIP end of central directory record at the end of a file, and reads or rewrites the
 * central directory fields inside it. readEndRecord first looks for a record with no comment, then
 * rescans for one with a comment of any allowed length. searchEndRecord reads the file's tail into
 * a little-endian buffer and findEocdOffset scans that buffer backwards. The result pairs a slice
 * that starts at the record with the record's absolute offset in the file. The getters and the
 * setter read at fixed offsets from that slice's position.
 */
package com.xiaomi.gamecenter.channel.st.zip;

import com.xiaomi.gamecenter.channel.stat.BufferOffsetPair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import melviren.codec.text.secure.cipher.StringDecoder;

public abstract class ZipEndRecord {

    /**
     * Scans backwards from the last index where a 22-byte record still fits, allowing up to 65535
     * comment bytes after it, and returns -1 when nothing matches. A candidate at search - i is
     * accepted only if its comment-length field at +20 equals i, so record plus comment end
     * exactly at the buffer's end. For example, a 30-byte buffer holding a 5-byte comment matches
     * at index 3.
     */
    private static int findEocdOffset(ByteBuffer buf) {
        checkLittleEndian(buf);
        int bufferLength = buf.capacity();
        if (bufferLength < 22) {
            return -1;
        }
        int search = bufferLength - 22;
        int maxCommentLength = Math.min(search, 65535);
        for (int i = 0; i <= maxCommentLength; i++) {
            int index = search - i;
            // 0x06054b50 is the end of central directory signature; its comment length must match
            if (buf.getInt(index) == 101010256 && readUnsignedShort(buf, index + 20) == i) {
                return index;
            }
        }
        return -1;
    }

    public static BufferOffsetPair readEndRecord(RandomAccessFile in) throws IOException {
        if (in.length() < 22) {
            return null;
        }
        BufferOffsetPair pair = searchEndRecord(in, 0);
        if (pair != null) {
            return pair;
        }
        // The second pass reads up to 22 + 65535 bytes, or the whole file if it is shorter.
        return searchEndRecord(in, 65535);
    }

    private static BufferOffsetPair searchEndRecord(RandomAccessFile in, int commentSearchLength) throws IOException {
        if (commentSearchLength < 0 || commentSearchLength > 65535) {
            throw new IllegalArgumentException(StringDecoder.activityType(new byte[0], 82) + commentSearchLength);
        }
        long fileLength = in.length();
        if (fileLength < 22) {
            return null;
        }
        // The size is 22 plus min(commentSearchLength, fileLength - 22). A 100-byte file searched
        // with 65535 gives 100, the whole file, and searchStart becomes 0.
        ByteBuffer buffer = ByteBuffer.allocate((int) Math.min(commentSearchLength, fileLength - 22) + 22);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long searchStart = fileLength - buffer.capacity();
        in.seek(searchStart);
        in.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int posOfEocd = findEocdOffset(buffer);
        if (posOfEocd == -1) {
            return null;
        }
        ((Buffer) buffer).position(posOfEocd);
        ByteBuffer slicedBuffer = buffer.slice();
        slicedBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return BufferOffsetPair.create(slicedBuffer, Long.valueOf(searchStart + ((long) posOfEocd)));
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 12);
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 16);
    }

    public static void setCentralDirectoryOffset(ByteBuffer eocd, long offset) {
        checkLittleEndian(eocd);
        int base = eocd.position() + 16;
        // The field is an unsigned 32-bit value, so only 0 to 4294967295 can be stored.
        if (offset >= 0 && offset <= 4294967295L) {
            eocd.putInt(base, (int) offset);
            return;
        }
        throw new IllegalArgumentException(StringDecoder.activityType(new byte[0], 85) + offset);
    }

    public static final boolean hasZip64EndLocator(RandomAccessFile file, long fileLength) throws IOException {
        // Looks for a 20-byte record ending exactly at fileLength. RandomAccessFile.readInt is
        // big-endian, which matches the constant, and the call moves the file pointer.
        long zip64EndLocatorOffset = fileLength - 20;
        if (zip64EndLocatorOffset >= 0) {
            file.seek(zip64EndLocatorOffset);
            // "PK\6\7": ZIP64 end of central directory locator signature
            if (file.readInt() == 1347094023) {
                return true;
            }
        }
        return false;
    }

    private static void checkLittleEndian(ByteBuffer buf) {
        if (buf.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder.activityType(new byte[0], 95));
        }
    }

    public static int readUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 65535;
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        return ((long) buffer.getInt(offset)) & 4294967295L;
    }
}
