/*
 * Reads a binary format from the wrapped stream with mixed byte orders: 16-bit values and the LE
 * methods are little-endian, while readInt is big-endian. Each primitive reader throws
 * EOFException when the stream ends mid-value, and the composite readers build model objects from
 * a fixed field order, so they must match the order in which the data was written. Every byte
 * taken through read or skip is added to bytesRead, which callers may inspect or reset.
 */
package com.mm.model;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Improved data stream parser, to support some extra reading functions.
 */
public class DataReader extends BufferedInputStream {

    private int bytesRead = 0;

    public DataReader(InputStream is) {
        super(is);
    }

    /**
     * Reads straight from the wrapped stream; end of stream (-1) leaves the counter unchanged.
     */
    public int read() throws IOException {
        int a = this.in.read();
        if (a >= 0) this.bytesRead++;
        return a;
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public int read(byte[] buffer, int offset, int len) throws IOException {
        int count = this.in.read(buffer, offset, len);
        if (count > 0) this.bytesRead += count;
        return count;
    }

    public long skip(long skipLength) throws IOException {
        long skipped = this.in.skip(skipLength);
        this.bytesRead += skipped;
        return skipped;
    }

    public final byte readByte() throws IOException {
        int a = read();
        if (a < 0) {
            throw new EOFException();
        }
        return (byte) a;
    }

    public final int readUnsignedByte() throws IOException {
        int a = read();
        if (a < 0) {
            throw new EOFException();
        }
        return a;
    }

    /**
     * Reads a little-endian 16-bit value.
     */
    public final short readShort() throws IOException {
        int a = read();
        int b = read();
        if ((a | b) < 0) {
            throw new EOFException();
        }
        // The sum is masked to 16 bits and cast, so bytes 0x00 0x80 give -32768 and 0xFF 0x7F give
        // 32767.
        return (short) ((b << 8) + (a << 0) & 0xffff);
    }

    /**
     * Reads a little-endian unsigned 16-bit value.
     */
    public final int readUnsignedShort() throws IOException {
        int a = read();
        int b = read();
        if ((a | b) < 0) {
            throw new EOFException();
        }
        return (b << 8) + (a << 0);
    }


    /**
     * Reads a little-endian 16-bit character.
     */
    public final char readChar() throws IOException {
        int a = read();
        int b = read();
        if ((a | b) < 0) {
            throw new EOFException();
        }
        return (char) ((b << 8) + (a << 0));
    }


    public final boolean readBoolean() throws IOException {
        int ch = read();
        if (ch < 0) {
            throw new EOFException();
        }
        return (ch != 0);
    }

    /**
     * Reads a big-endian 32-bit value.
     */
    public final int readInt() throws IOException {
        int a = read();
        int b = read();
        int c = read();
        int d = read();
        if ((a | b | c | d) < 0) {
            throw new EOFException();
        }
        // The first byte is most significant: 0x00 0x00 0x01 0x02 gives 258.
        return (a << 24) + (b << 16) + (c << 8) + (d << 0);
    }

    public final int readIntLE() throws IOException {
        int a = read();
        int b = read();
        int c = read();
        int d = read();
        if ((a | b | c | d) < 0)
            throw new EOFException();

        return (d << 24) + (c << 16) + (b << 8) + (a << 0);
    }

    public final long readUnsignedIntLE() throws IOException {
        int a = read();
        int b = read();
        int c = read();
        int d = read();
        if ((a | b | c | d) < 0)
            throw new EOFException();

        // Widening d to long before the shift keeps the result in 0..4294967295; bytes FF FF FF FF
        // give 4294967295, where readIntLE gives -1.
        return ((long) d << 24) + (c << 16) + (b << 8) + (a << 0);
    }


    /**
     * Reads two big-endian 32-bit values, the low word first.
     */
    public final long readLong() throws IOException {
        // The first int read becomes the unsigned low word and the second the high word, so ints 1
        // then 2 give 0x0000000200000001.
        long lc = readInt() & 0x00000000ffffffffL;
        long hc = (long) readInt() << 32;
        return (hc & 0xffffffff00000000L) + (lc);
    }

    public final String readString() throws IOException {
        // The length is an unsigned 16-bit little-endian byte count, 0 to 65535; the loop repeats
        // because read may return fewer bytes than asked, and the bytes are decoded with the
        // platform default charset.
        char len = readChar();

        byte b[] = new byte[len];
        int nbytes = 0;
        while (nbytes < len) {
            int count = read(b, nbytes, len - nbytes);
            if (count < 0) {
                throw new EOFException();
            }
            nbytes += count;
        }

        return new String(b);
    }

    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readIntLE());
    }

    @SuppressWarnings("unchecked")
    public final Vector readStringVector() throws IOException {
        Vector vec = new Vector();
        // A count of zero or below skips the loop and yields an empty vector; the other
        // short-counted lists behave the same.
        short n = readShort();
        for (int i = 0; i < n; i++) {
            vec.add(readString());
        }
        return vec;
    }

    public final Property readRecord() throws IOException {
        // Type 2 maps to a StringEntry and 3 to an IntEntry, which reads its own body; any other
        // type returns null after consuming only the type byte.
        int type = readByte();

        Property record = null;
        switch (type) {
            case 2:
                record = new StringEntry();
                break;

            case 3:
                record = new IntEntry();
                break;
            default:
                return null;
        }

        record.readFrom(this);
        return record;
    }

    @SuppressWarnings("unchecked")
    public final Message readPacket() throws IOException {
        int flag = Control.flag;
        Message message = new Message();

        // Layout: 16 digest bytes, an unsigned 32-bit little-endian timestamp, a 16-bit sequence,
        // a 32-bit little-endian entry count, then that many records; the loop returns on its
        // first pass.
        for (int i = 0; i < 16; i++) {
            message.setDigestByte(readByte(), i);
        }

        while (true) {
            message.setTimestamp(readUnsignedIntLE());
            message.setSequence(readShort());

            int cnt = readIntLE();

            // With the flag set the count is still consumed but no records are read, so their
            // bytes stay in the stream.
            if (flag == 0) {
                for (int i = 0; i < cnt; i++) {
                    // An unknown record type adds null to the entries.
                    message.getEntries().add(readRecord());
                }
            }

            return message;
        }
    }

    @SuppressWarnings("unchecked")
    public final Vector readPacketList() throws IOException {
        Vector vec = new Vector();
        int n = readIntLE();
        for (int i = 0; i < n; i++) {
            vec.add(readPacket());
        }
        return vec;
    }

    public final TransferStats readDescriptor() throws IOException {
        // Arguments are evaluated left to right, which fixes the stream order: short, byte, float,
        // int, byte, unsigned byte, 13 bytes in all.
        return new TransferStats(readShort(), readByte(), readFloat(), readIntLE(), readByte(), readUnsignedByte());
    }

    @SuppressWarnings("unchecked")
    public final Vector readDescriptorList() throws IOException {
        Vector vec = new Vector();
        short n = readShort();
        for (int i = 0; i < n; i++) {
            vec.add(readDescriptor());
        }
        return vec;
    }

    public final Ratio readWeightedValue() throws IOException {
        // Each value is a short then a little-endian float, 6 bytes.
        return new Ratio(readShort(), readFloat());
    }

    @SuppressWarnings("unchecked")
    public final Vector readWeightedValueList() throws IOException {
        Vector vec = new Vector();
        short n = readShort();
        for (int i = 0; i < n; i++) {
            vec.add(readWeightedValue());
        }
        return vec;
    }

    public final byte[] readBytes16() throws IOException {
        byte[] result = new byte[16];
        for (int i = 0; i < result.length; i++) {
            result[i] = readByte();
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public final Vector readRangeList() throws IOException {
        short n = readShort();
        Vector vec = new Vector();

        for (int i = 0; i < n; i++) {
            // Each range takes 10 bytes: start and end as little-endian ints, then a 16-bit state.
            Range h = new Range();

            h.setStart(readIntLE());
            h.setEnd(readIntLE());
            h.setState(readShort());

            vec.add(h);
        }

        return vec;
    }

    public int getBytesRead() {
        return this.bytesRead;
    }

    /**
     * Lets a caller reset the counter, for example to 0 before a section to measure its length.
     */
    public void setBytesRead(int bytesRead) {
        this.bytesRead = bytesRead;
    }    
}
