// Stand-in for the protocol buffers runtime's UnknownFieldSet: fields a message does not know,
// kept by field number as they were read.
package com.google.protobuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UnknownFieldSet {
    final Map<Integer, List<Object>> fields;

    private UnknownFieldSet(Map<Integer, List<Object>> fields) {
        this.fields = fields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Map<Integer, List<Object>> fields = new LinkedHashMap<>();

        public UnknownFieldSet build() {
            return new UnknownFieldSet(new LinkedHashMap<>(fields));
        }

        void mergeFrom(UnknownFieldSet other) {
            other.fields.forEach((number, values) -> fields.computeIfAbsent(number, n -> new ArrayList<>()).addAll(values));
        }

        /** Reads the field that the tag starts and keeps it; false for an end-group tag. */
        boolean mergeFieldFrom(int tag, CodedInputStream input) throws InvalidProtocolBufferException {
            Object value;
            switch (tag & 7) {
                case 0:
                    value = input.readVarint();
                    break;
                case 1:
                    value = input.readRawBytes(8);
                    break;
                case 2:
                    value = input.readRawBytes(input.readLength());
                    break;
                case 3:
                    Builder group = new Builder();
                    int inner;
                    while ((inner = input.readTag()) != 0 && group.mergeFieldFrom(inner, input)) {
                    }
                    value = group.build();
                    break;
                case 4:
                    return false;
                case 5:
                    value = input.readRawBytes(4);
                    break;
                default:
                    throw new InvalidProtocolBufferException("Protocol message tag had invalid wire type.");
            }
            fields.computeIfAbsent(tag >>> 3, n -> new ArrayList<>()).add(value);
            return true;
        }
    }
}
