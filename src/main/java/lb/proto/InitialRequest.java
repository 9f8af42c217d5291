/*
 * Protobuf message with one string field, name (field 1), together with its builder. Parsing
 * stores name as raw bytes; getName decodes them as UTF-8 on first call and caches the String back
 * into the same field. The builder's buildPartial copies name into a new message, and
 * mergeFromInitialRequest copies only a non-empty name before merging unknown fields. A parse
 * failure surfaces as InvalidProtocolBufferException carrying the partly read message, with its
 * unknown fields already attached.
 */
package lb.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class InitialRequest extends GeneratedMessageV3 implements MessageOrBuilder {

  /**
   * This is the shared empty message; toBuilder gives it a fresh builder without merging, and
   * merges from it are skipped.
   */
  private static final InitialRequest DEFAULT_INSTANCE;
  private static final Parser PARSER;
  static {
    DEFAULT_INSTANCE = new InitialRequest();

    // The parser builds each message through the parsing constructor below.
    PARSER = new com.google.protobuf.AbstractParser() {
      @Override
      public InitialRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new InitialRequest(input, extensionRegistry);
      }
    };
  }

  /**
   * Holds either a String or a ByteString. It is volatile so the String cached by getName is seen
   * by other threads.
   */
  private volatile Object name;
  /**
   * The value -1 means not yet computed and 1 means true; within this class only 1 is ever
   * assigned, so isInitialized returns true.
   */
  private byte memoizedIsInitialized = -1;

  private InitialRequest() {
    name = "";
  }

  private InitialRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this();
    Objects.requireNonNull(extensionRegistry);

    try {
      UnknownFieldSet.Builder unknownFieldSet = UnknownFieldSet.newBuilder();
      boolean done = false;

      while (!done) {
        try {
          try {
            int tag = input.readTag();
            // Tag 0 marks the end of input. Tag 10 is field 1 with wire type 2 (length-delimited):
            // (1 << 3) | 2 = 10.
            if (tag == 0) {
              done = true;
            } else if (tag != 10) {
              // Fields this message does not know are kept in unknownFieldSet. A false return from
              // parseUnknownField also ends the loop.
              if (!parseUnknownField(input, unknownFieldSet, extensionRegistry, tag)) {
                done = true;
              }
            } else {
              // The bytes are stored undecoded, and a repeated field 1 overwrites the earlier
              // value.
              name = input.readBytes();
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          }
        } catch (Throwable e) {
          // The unknown fields are attached before the rethrow so that the partially read message
          // passed to e.setUnfinishedMessage(this) is complete.
          unknownFields = unknownFieldSet.build();
          makeExtensionsImmutable();
          throw e;
        }
      }
      unknownFields = unknownFieldSet.build();
      makeExtensionsImmutable();
    } catch (Throwable undeclared) {
      // rethrow lets the checked parse exception leave the constructor without a throws clause.
      throw rethrow(undeclared);
    }
  }

  private InitialRequest(GeneratedMessageV3.Builder builder) {
    super(builder);
  }

  // Throws the given throwable unchanged without declaring checked parse errors.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to the caller-inferred T throws the original throwable unchanged. The
      // declared RuntimeException return is never produced; it only lets callers write throw
      // rethrow(e).
      throw (T) thrown;
  }

  public static InitialRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public String getName() {
    Object obj = name;
    if (obj instanceof String) {
        return (String) obj;
    }
    ByteString byteString = (ByteString) obj;
    String str = byteString.toStringUtf8();
    // Replacing the bytes with the decoded String means later calls return it without decoding
    // again.
    name = str;
    return str;
  }

  public final boolean isInitialized() {
    byte b = memoizedIsInitialized;
    if (b == 1) {
        return true;
    }
    if (b == 0) return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  public static InitialRequestBuilder newBuilder() {
    // Called on the default instance, toBuilder returns a fresh empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static InitialRequestBuilder newBuilderFrom(InitialRequest initialRequest) {
    return DEFAULT_INSTANCE.toBuilder().mergeFromInitialRequest(initialRequest);
  }

  public static Parser parser() {
    return PARSER;
  }

  public InitialRequestBuilder toBuilder() {
    // The default instance needs no merge, while any other message is copied into a fresh builder.
    return this == DEFAULT_INSTANCE ? new InitialRequestBuilder() : new InitialRequestBuilder().mergeFromInitialRequest(this);
  }

  public static final class InitialRequestBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

    private Object name;

    private InitialRequestBuilder() {
      name = "";
      maybeInitBuilders();
    }

    private void maybeInitBuilders() {
      if (alwaysUseFieldBuilders) {
      }
    }

    public InitialRequest buildChecked() {
      InitialRequest partial = buildPartial();
      if (!partial.isInitialized()) {
        // buildChecked adds the isInitialized check on top of buildPartial.
        throw newUninitializedMessageException(partial);
      }
      return partial;
    }

    public InitialRequest buildPartial() {
      InitialRequest messageResult = new InitialRequest(this);
      // The message receives the builder's current name object, whether String or ByteString,
      // without conversion.
      messageResult.name = name;
      onBuilt();
      return messageResult;
    }

    public InitialRequestBuilder mergeFromInitialRequest(InitialRequest other) {
      if (other == InitialRequest.getDefaultInstance()) {
          return this;
      }
      // An empty name counts as unset and does not overwrite the builder's value. When a name is
      // present, the raw field object is copied rather than the decoded String.
      if (!other.getName().isEmpty()) {
        name = other.name;
        onChanged();
      }
      mergeUnknownFieldSet(other.unknownFields);
      onChanged();
      return this;
    }

    public final InitialRequestBuilder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
      return (InitialRequestBuilder) super.mergeUnknownFields(unknownFields);
    }

    public InitialRequestBuilder setName(String name) {
      // A null name is rejected with NullPointerException before any state changes.
      Objects.requireNonNull(name);
      this.name = name;
      onChanged();
      return this;
    }
  }
}
