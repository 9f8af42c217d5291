// Stand-in for the protocol buffers runtime's Parser.
package com.google.protobuf;

public interface s1_2 {
    Object c(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws o0_2;
}
