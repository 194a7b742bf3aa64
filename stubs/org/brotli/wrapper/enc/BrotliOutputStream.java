// Stand-in for Brotli's JNI wrapper (org.brotli.wrapper.enc), whose native library has no build for
// this machine and whose encoder no served Java package has: it writes a valid Brotli stream of
// uncompressed meta-blocks (window bits 16, up to 64 KiB each), which any Brotli decoder (such as
// the served org.brotli:dec) reads back.
package org.brotli.wrapper.enc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BrotliOutputStream extends OutputStream {
    private static final int BLOCK = 65536;

    private final OutputStream out;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private boolean headerWritten;
    private boolean closed;

    public BrotliOutputStream(OutputStream destination) {
        this.out = destination;
    }

    @Override
    public void write(int b) throws IOException {
        pending.write(b);
        if (pending.size() >= BLOCK) {
            flushBlocks(false);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        pending.write(b, off, len);
        if (pending.size() >= BLOCK) {
            flushBlocks(false);
        }
    }

    /** Writes the whole blocks held (all that is held when finishing) as uncompressed meta-blocks. */
    private void flushBlocks(boolean all) throws IOException {
        byte[] data = pending.toByteArray();
        int pos = 0;
        while (data.length - pos >= BLOCK || (all && pos < data.length)) {
            int len = Math.min(BLOCK, data.length - pos);
            // bits, lowest first: [window bits 16 = 0], ISLAST 0, MNIBBLES 0 (4 nibbles), MLEN-1 (16), ISUNCOMPRESSED 1
            long bits = ((long) (len - 1) << 3) | (1L << 19);
            int count = 20;
            if (!headerWritten) {
                bits <<= 1;
                count++;
                headerWritten = true;
            }
            for (int i = 0; i < count; i += 8) {
                out.write((int) (bits >>> i) & 0xff);
            }
            out.write(data, pos, len);
            pos += len;
        }
        pending.reset();
        pending.write(data, pos, data.length - pos);
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        flushBlocks(true);
        // ISLAST 1, ISLASTEMPTY 1 (after the window bits when nothing was written)
        out.write(headerWritten ? 0x03 : 0x06);
        out.close();
    }
}
