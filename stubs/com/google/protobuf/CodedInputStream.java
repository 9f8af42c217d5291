// Stand-in for the protocol buffers runtime's CodedInputStream, with the members that lb.proto
// calls: reads the wire format (varint tags, 64-bit varints, length-delimited bytes and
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
    public int readTag() throws InvalidProtocolBufferException {
        if (pos == limit) {
            return 0;
        }
        int tag = (int) readVarint();
        if (tag >>> 3 == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        return tag;
    }

    /** Reads a varint int64 field. */
    public long readInt64() throws InvalidProtocolBufferException {
        return readVarint();
    }

    /** Reads a length-delimited bytes field. */
    public ByteString readBytes() throws InvalidProtocolBufferException {
        return new ByteString(readRawBytes(readLength()));
    }

    /** Reads an embedded message with the given parser. */
    public Object readMessage(Parser parser, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        int length = readLength();
        int oldLimit = limit;
        limit = pos + length;
        Object message = parser.parsePartialFrom(this, extensionRegistry);
        if (pos != limit) {
            throw new InvalidProtocolBufferException("Protocol message end-group tag did not match expected tag.");
        }
        limit = oldLimit;
        return message;
    }

    long readVarint() throws InvalidProtocolBufferException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new InvalidProtocolBufferException("CodedInputStream encountered a malformed varint.");
    }

    int readLength() throws InvalidProtocolBufferException {
        long length = readVarint();
        if (length < 0 || length > limit - pos) {
            throw truncated();
        }
        return (int) length;
    }

    byte[] readRawBytes(int size) throws InvalidProtocolBufferException {
        if (size > limit - pos) {
            throw truncated();
        }
        pos += size;
        return Arrays.copyOfRange(buffer, pos - size, pos);
    }

    private byte readRawByte() throws InvalidProtocolBufferException {
        if (pos == limit) {
            throw truncated();
        }
        return buffer[pos++];
    }

    private static InvalidProtocolBufferException truncated() {
        return new InvalidProtocolBufferException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
