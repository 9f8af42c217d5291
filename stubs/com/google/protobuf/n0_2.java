// Stand-in for the protocol buffers runtime's Internal, holding the EnumLite interface.
package com.google.protobuf;

public final class n0_2 {
    public interface c_2 {
        int getNumber();
    }
}
