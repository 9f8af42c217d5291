// Stand-in for the protocol buffers runtime's MessageOrBuilder.
package com.google.protobuf;

public interface MessageOrBuilder {
}
