// Stand-in for the protocol buffers runtime's ByteString: bytes read off the wire.
package com.google.protobuf;

import java.nio.charset.StandardCharsets;

public final class l_2 {
    private final byte[] bytes;

    l_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The bytes as UTF-8 text. */
    public String e0() {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
