/*
 * Accumulates bytes in a growable ByteBuffer through chained put calls and hashes everything
 * written so far with Hash64. Each put first makes room and then writes at the current position.
 * hash reads the backing array up to that position, so it covers exactly the bytes written.
 */
package app.device.hash;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class BinaryWriter {
    private ByteBuffer buffer;

    public BinaryWriter(int maxSize) {
        // At least 16 bytes are allocated because ensureCapacity grows by doubling, and a capacity
        // of 0 would never grow.
        this.buffer = ByteBuffer.allocate(Math.max(maxSize, 16));
    }

    // Grows the buffer by doubling its capacity until the extra bytes fit.
    private void ensureCapacity(int needBytes) {
        int limit = this.buffer.position();
        int capacity = this.buffer.capacity();
        int need = limit + needBytes;
        if (need > capacity) {
            while (need > capacity) {
                capacity <<= 1;
            }
            // flip then put copies bytes 0..position into the new buffer and leaves its position
            // just after them, so later writes append. Example: at position 14 of 16, needing 4,
            // capacity doubles to 32 and 14 bytes are copied.
            ByteBuffer temp = ByteBuffer.allocate(capacity);
            ((Buffer) this.buffer).flip();
            temp.put(this.buffer);
            this.buffer = temp;
        }
    }

    public long hash() {
        return Hash64.hash64(this.buffer.array(), this.buffer.position());
    }

    public BinaryWriter putByte(byte b) {
        ensureCapacity(1);
        this.buffer.put(b);
        return this;
    }

    /**
     * putFloat and putInt use ByteBuffer's default big-endian order, and that order feeds the
     * hash.
     */
    public BinaryWriter putFloat(float f) {
        ensureCapacity(4);
        this.buffer.putFloat(f);
        return this;
    }

    /**
     * Null and empty strings write nothing. No length prefix is written, so "ab"+"c" and "a"+"bc"
     * give identical bytes.
     */
    public BinaryWriter putString(String str) {
        if (str == null || str.isEmpty()) {
            return this;
        }
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        ensureCapacity(bytes.length);
        this.buffer.put(bytes);
        return this;
    }

    public BinaryWriter putInt(int i) {
        ensureCapacity(4);
        this.buffer.putInt(i);
        return this;
    }
}
