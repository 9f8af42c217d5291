// Stand-in for the protocol buffers runtime's Parser.
package com.google.protobuf;

public interface Parser {
    Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
