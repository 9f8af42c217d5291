// Stand-in for the protocol buffers runtime's AbstractParser.
package com.google.protobuf;

public abstract class b_2 implements s1_2 {
}
