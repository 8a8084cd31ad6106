package app.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes varint-encoded values into a byte buffer, flushing it to the underlying stream
 * when the buffer is full.
 */
public final class BufferedOutputWriter {
    final byte[] buffer;
    final int limit;
    final OutputStream output;
    int position;
    int totalBytesWritten = 0;

    /**
     * limit is fixed at 4096 whatever the buffer length, so the buffer must hold at least 4096
     * bytes.
     */
    BufferedOutputWriter(ByteArrayOutputStream output, byte[] buffer) {
        this.output = output;
        this.buffer = buffer;
        this.position = 0;
        this.limit = 4096;
    }

    /**
     * Writes out the buffered bytes and rewinds. With no stream it throws OutOfSpaceException and
     * the buffered bytes are kept.
     */
    final void flushBuffer() throws IOException {
        if (output == null)
            throw new OutOfSpaceException();
        else {
            output.write(buffer, 0, position);
            position = 0;
        }
    }


    // =================================================================
    // Underlying binary encoding methods

    /**
     * Write a single byte.
     */
    private void writeRawByte(int value) throws IOException {
        byte b = (byte) value;
        if (position == limit)
            flushBuffer();

        buffer[position++] = b;
        // Counts every byte written, including those already flushed.
        ++totalBytesWritten;
    }

    /**
     * Encode and write a varint.
     */
    public final void writeUInt32(int value) throws IOException {
        // Seven bits per byte, lowest group first, with the high bit set on every byte but the
        // last: 300 becomes 0xAC 0x02. Because >>> shifts in zeros, negative values take five
        // bytes.
        while (true) {
            if ((value & ~0x7F) == 0) {
                writeRawByte(value);
                return;
            } else {
                writeRawByte((value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * Encode and write a varint.
     */
    public final void writeUInt64(long value) throws IOException {
        // Same encoding over 64 bits; negative values take ten bytes.
        while (true) {
            if ((value & ~0x7FL) == 0) {
                writeRawByte((int) value);
                return;
            } else {
                writeRawByte(((int) value & 0x7F) | 0x80);
                value >>>= 7;
            }
        }
    }

    /**
     * Thrown when the buffer is full and there is no stream to flush it to.
     */
    public static final class OutOfSpaceException extends IOException {
        OutOfSpaceException() {
            super("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
    }
}
