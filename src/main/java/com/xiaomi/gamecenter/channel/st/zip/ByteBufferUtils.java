package com.xiaomi.gamecenter.channel.st.zip;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferUtils {
    /** Bytes [start, end) of the buffer, sharing its content and keeping its byte order. */
    public static ByteBuffer slice(ByteBuffer source, int start, int end) {
        ByteBuffer dup = source.duplicate();
        ((Buffer) dup).limit(end);
        ((Buffer) dup).position(start);
        ByteBuffer result = dup.slice();
        result.order(source.order());
        return result;
    }

    /** The next size bytes from the buffer's position; the position moves past them. */
    public static ByteBuffer slice(ByteBuffer source, int size) {
        int start = source.position();
        ByteBuffer result = slice(source, start, start + size);
        ((Buffer) source).position(start + size);
        return result;
    }
}
