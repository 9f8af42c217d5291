// Stand-in for the protocol buffers runtime's ExtensionRegistryLite: lb.proto has no extensions.
package com.google.protobuf;

public class ExtensionRegistryLite {
}
