package com.xiaomi.gamecenter.channel.stat;

import java.nio.ByteBuffer;

/** A section of a ZIP file: its bytes and the file offset they start at. */
public class BufferOffsetPair {
    private final ByteBuffer buffer;
    private final Long offset;

    private BufferOffsetPair(ByteBuffer buffer, Long offset) {
        this.buffer = buffer;
        this.offset = offset;
    }

    public static BufferOffsetPair create(ByteBuffer buffer, Long offset) {
        return new BufferOffsetPair(buffer, offset);
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public Long getOffset() {
        return offset;
    }
}
