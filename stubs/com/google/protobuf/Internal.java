// Stand-in for the protocol buffers runtime's Internal, holding the EnumLite interface.
package com.google.protobuf;

public final class Internal {
    public interface EnumLite {
        int getNumber();
    }
}
