// Stand-in for the protocol buffers runtime's AbstractParser.
package com.google.protobuf;

public abstract class AbstractParser implements Parser {
}
