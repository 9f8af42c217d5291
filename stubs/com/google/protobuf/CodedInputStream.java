// Stand-in for the protocol buffers runtime's CodedInputStream, under the member names that
// lb.proto calls: reads the wire format (varint tags, 64-bit varints, length-delimited bytes and
// embedded messages) from a byte array.
package com.google.protobuf;

import java.util.Arrays;

public final class CodedInputStream {
    private final byte[] buffer;
    private int pos;
    private int limit;

    private CodedInputStream(byte[] buffer) {
        this.buffer = buffer;
        limit = buffer.length;
    }

    public static CodedInputStream newInstance(byte[] buffer) {
        return new CodedInputStream(buffer);
    }

    /** Reads a field tag, or 0 at the end of the input or of the current message. */
    public int G() throws o0_2 {
        if (pos == limit) {
            return 0;
        }
        int tag = (int) readVarint();
        if (tag >>> 3 == 0) {
            throw new o0_2("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    /** Reads a varint int64 field. */
    public long x() throws o0_2 {
        return readVarint();
    }

    /** Reads a length-delimited bytes field. */
    public l_2 F() throws o0_2 {
        return new l_2(readRawBytes(readLength()));
    }

    /** Reads an embedded message with the given parser. */
    public Object y(s1_2 parser, ExtensionRegistryLite extensionRegistry) throws o0_2 {
        int length = readLength();
        int oldLimit = limit;
        limit = pos + length;
        Object message = parser.c(this, extensionRegistry);
        if (pos != limit) {
            throw new o0_2("Protocol message end-group tag did not match expected tag.");
        }
        limit = oldLimit;
        return message;
    }

    long readVarint() throws o0_2 {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new o0_2("CodedInputStream encountered a malformed varint.");
    }

    int readLength() throws o0_2 {
        long length = readVarint();
        if (length < 0 || length > limit - pos) {
            throw truncated();
        }
        return (int) length;
    }

    byte[] readRawBytes(int size) throws o0_2 {
        if (size > limit - pos) {
            throw truncated();
        }
        pos += size;
        return Arrays.copyOfRange(buffer, pos - size, pos);
    }

    private byte readRawByte() throws o0_2 {
        if (pos == limit) {
            throw truncated();
        }
        return buffer[pos++];
    }

    private static o0_2 truncated() {
        return new o0_2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
