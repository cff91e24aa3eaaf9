/*
 * Adds little-endian writers to DataOutputStream, writing bytes straight to the wrapped stream and
 * updating the inherited written count through addWritten. Strings, string vectors and packets go
 * out in the layout DataReader reads back: a 16-bit little-endian length or count first, and for a
 * packet its digest, timestamp, sequence and entry count before the records.
 */
package com.mm.model;

import com.mm.util.StringFieldCollector;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Improved data stream writer, to support some extra writing functions.
 */
public class DataWriter extends DataOutputStream {

    public DataWriter(OutputStream os) {
        super(os);
    }

    /**
     * Once the count overflows it stays at Integer.MAX_VALUE instead of going negative.
     */
    private void addWritten(int n) {
        this.written += n;
        if (this.written < 0)
            this.written = Integer.MAX_VALUE;
    }

    public final void writeShortLE(int v) throws IOException {
        OutputStream out = this.out;
        // Low byte first: 0x1234 goes out as 0x34 then 0x12, and bits above 16 are dropped.
        out.write((v >>> 0) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        addWritten(2);
    }

    public final void writeUnsignedShortLE(int v) throws IOException {
        OutputStream out = this.out;
        out.write((v >>> 0) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        addWritten(2);
    }

    public final void writeIntLE(int v) throws IOException {
        OutputStream out = this.out;
        out.write((v >>> 0) & 0xFF);
        out.write((v >>> 8) & 0xFF);
        out.write((v >>> 16) & 0xFF);
        out.write((v >>> 24) & 0xFF);
        addWritten(4);
    }

    public final void writeFloatLE(float v) throws IOException {
        writeIntLE(Float.floatToRawIntBits(v));
    }

    public final void writeLongLE(long v) throws IOException {
        int flag = Control.flag;
        OutputStream out = this.out;
        out.write(((int) (v >>> 0)) & 0xFF);
        out.write(((int) (v >>> 8)) & 0xFF);
        out.write(((int) (v >>> 16)) & 0xFF);
        out.write(((int) (v >>> 24)) & 0xFF);
        out.write(((int) (v >>> 32)) & 0xFF);
        out.write(((int) (v >>> 40)) & 0xFF);
        out.write(((int) (v >>> 48)) & 0xFF);
        out.write(((int) (v >>> 56)) & 0xFF);
        addWritten(8);

        if (flag != 0) {
            StringFieldCollector.instanceCount++;
        }
    }

    public final void writeString(String val) throws IOException {
        // The length is written in 16 bits, so lengths above 65535 keep only their low bits, and
        // writeBytes writes the low byte of each char.
        writeShortLE(val.length());
        writeBytes(val);
    }

    public final void writeStringVector(Vector vec) throws IOException {
        writeShortLE(vec.size());
        for (int i = 0, n = vec.size(); i < n; i++) {
            writeString((String) vec.elementAt(i));
        }
    }

    public final void writeRecord(Property record) throws IOException {
        record.writeTo(this);
    }

    public final void writePacket(Message packet) throws IOException {
        int flag = Control.flag;
        byte dig[] = packet.getDigest();

        // The digest must hold at least 16 bytes; only the first 16 are written.
        for (int i = 0; i < 16; i++) {
            writeByte(dig[i]);
        }

        while (true) {
            // Only the low 32 bits of the timestamp are written.
            writeIntLE((int) packet.getTimestamp());
            writeShortLE((short) packet.getSequence());
            Vector vec = packet.getEntries();

            writeIntLE(vec.size());
            // With the flag set the entry count is written but the records are not, matching
            // readPacket.
            if (flag == 0) {
                for (int i = 0; i < vec.size(); i++) {
                    writeRecord((Property) vec.elementAt(i));
                }
            }
            return;
        }
    }

}
