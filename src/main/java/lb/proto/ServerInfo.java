/*
 * Protobuf message with a string host (field 1) and a 64-bit sequence (field 2), together with its
 * builder. Parsing keeps host as raw bytes until getHost decodes them as UTF-8 and caches the
 * String. buildPartial copies both fields into a new message. mergeFromServerInfo copies only
 * non-default values, meaning a non-empty host and a non-zero sequence, and then merges unknown
 * fields.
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

public final class ServerInfo extends GeneratedMessageV3 implements MessageOrBuilder {

  private static final ServerInfo DEFAULT_INSTANCE;
  private static final Parser PARSER;
  static {
    DEFAULT_INSTANCE = new ServerInfo();

    PARSER = new com.google.protobuf.AbstractParser() {
      @Override
      public ServerInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
          return new ServerInfo(input, extensionRegistry);
      }
    };
  }

  /**
   * Holds a String or a ByteString. It is volatile so the String cached by getHost is visible
   * across threads.
   */
  private volatile Object host;
  /**
   * Defaults to 0, which the builder's merge treats as unset.
   */
  private long sequence;
  private byte memoizedIsInitialized = -1;

  private ServerInfo() {
    host = "";
  }

  private ServerInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this();
    Objects.requireNonNull(extensionRegistry);

    try {
      UnknownFieldSet.Builder unknownFieldSet = UnknownFieldSet.newBuilder();
      boolean done = false;

      while (!done) {
        try {
          try {
            int tag = input.readTag();
            if (tag == 0) {
              done = true;
            } else if (tag != 10) {
              // Tag 16 is field 2 with varint wire type 0: (2 << 3) | 0 = 16. Tag 10 is field 1,
              // length-delimited.
              if (tag != 16) {
                // Other tags are kept as unknown fields, and a false return ends the loop.
                if (!parseUnknownField(input, unknownFieldSet, extensionRegistry, tag)) {
                  done = true;
                }
              } else {
                // A repeated field 2 overwrites the earlier value.
                sequence = input.readInt64();
              }
            } else {
              // The host bytes are stored undecoded until the first getHost call.
              host = input.readBytes();
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          }
        } catch (Throwable e) {
          // Unknown fields are attached before the rethrow so that the unfinished message carries
          // them.
          unknownFields = unknownFieldSet.build();
          makeExtensionsImmutable();
          throw e;
        }
      }
      unknownFields = unknownFieldSet.build();
      makeExtensionsImmutable();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private ServerInfo(GeneratedMessageV3.Builder builder) {
    super(builder);
  }

  public static ServerInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return PARSER;
  }

  public static ServerInfoBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  // Server hostname.
  public String getHost() {
    Object obj = host;
    if (obj instanceof String) {
        return (String) obj;
    }
    ByteString byteString = (ByteString) obj;
    String str = byteString.toStringUtf8();
    // Caching the decoded String lets later calls skip UTF-8 decoding.
    host = str;
    return str;
  }

  // Server sequence number.
  public long getSequence() {
    return sequence;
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

  public ServerInfoBuilder toBuilder() {
    // The default instance gives an empty builder, while other messages are merged into a fresh
    // one.
    return this == DEFAULT_INSTANCE ? new ServerInfoBuilder() : new ServerInfoBuilder().mergeFromServerInfo(this);
  }

  // Throws the given throwable unchanged without declaring checked parse errors.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }

  public static final class ServerInfoBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

    private Object host;
    private long sequence;

    private ServerInfoBuilder() {
      host = "";
      maybeInitBuilders();
    }

    private void maybeInitBuilders() {
      if (alwaysUseFieldBuilders) {
      }
    }

    public ServerInfo buildChecked() {
      ServerInfo partial = buildPartial();
      if (!partial.isInitialized()) {
        throw newUninitializedMessageException(partial);
      }
      return partial;
    }

    public ServerInfo buildPartial() {
      ServerInfo messageResult = new ServerInfo(this);
      messageResult.host = host;
      // Both fields are copied as-is; host may still be a ByteString.
      messageResult.sequence = sequence;
      onBuilt();
      return messageResult;
    }

    public ServerInfoBuilder mergeFromServerInfo(ServerInfo other) {
      if (other == ServerInfo.getDefaultInstance()) {
          return this;
      }
      if (!other.getHost().isEmpty()) {
        // The raw host object is copied, so bytes not yet decoded stay undecoded.
        host = other.host;
        onChanged();
      }
      // A zero sequence is not copied. For example, a builder holding 5 and merged with a message
      // holding 0 keeps 5.
      if (other.getSequence() != 0L) {
        setSequence(other.getSequence());
      }
      mergeUnknownFieldSet(other.unknownFields);
      onChanged();
      return this;
    }

    public final ServerInfoBuilder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
      return (ServerInfoBuilder) super.mergeUnknownFields(unknownFields);
    }

    public ServerInfoBuilder setHost(String host) {
      // A null host is rejected with NullPointerException before the field changes.
      Objects.requireNonNull(host);
      this.host = host;
      onChanged();
      return this;
    }

    public ServerInfoBuilder setSequence(long sequence) {
      this.sequence = sequence;
      onChanged();
      return this;
    }
  }
}
