// Stand-in for the protocol buffers runtime's InvalidProtocolBufferException.
package com.google.protobuf;

import java.io.IOException;

public class o0_2 extends IOException {
    private Object unfinishedMessage;

    public o0_2(String description) {
        super(description);
    }

    public o0_2(IOException e) {
        super(e.getMessage(), e);
    }

    /** Attaches the message read so far. */
    public o0_2 k(Object unfinishedMessage) {
        this.unfinishedMessage = unfinishedMessage;
        return this;
    }
}
