/*
 * Protobuf message that declares no fields of its own: parsing stores every field it meets in an
 * unknown-field set, so nothing is lost on re-serialising, and its builder copies those unknown
 * fields over when merging. Reading ends at tag 0 or at an end-group tag. When reading throws, the
 * fields gathered so far and the frozen extensions are kept on the message before the error goes
 * on, and protocol errors name the unfinished message.
 */
package lb.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

/**
 * Field 2 of LoadBalanceResponse. Its fields are read and kept as unknown fields.
 */
public final class ServerList extends GeneratedMessageV3 implements MessageOrBuilder {

  /**
   * Empty singleton; builders test for it by reference and skip work.
   */
  private static final ServerList DEFAULT_INSTANCE;
  private static final Parser PARSER;
  static {
    DEFAULT_INSTANCE = new ServerList();

    // Each parsePartialFrom call builds a fresh message through the streaming constructor.
    PARSER = new com.google.protobuf.AbstractParser() {
      @Override
      public ServerList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new ServerList(input, extensionRegistry);
      }
    };
  }

  private ServerList() {
  }

  private ServerList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this();
    // Fails fast with NullPointerException when no registry is given.
    Objects.requireNonNull(extensionRegistry);

    try {
      UnknownFieldSet.Builder unknownFieldSet = UnknownFieldSet.newBuilder();
      boolean done = false;

      while (!done) {
        try {
          try {
            int tag = input.readTag();
            // Tag 0 marks the end of input, and false from parseUnknownField means an end-group
            // tag closed this message.
            if (tag == 0 || !parseUnknownField(input, unknownFieldSet, extensionRegistry, tag)) {
              done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            // Other I/O failures become InvalidProtocolBufferException, tagged with this partial
            // message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          }
        } catch (Throwable e) {
          // Also stored on the error path, so the unfinished message carries the fields read
          // before the failure.
          unknownFields = unknownFieldSet.build();
          makeExtensionsImmutable();
          throw e;
        }
      }
      unknownFields = unknownFieldSet.build();
      makeExtensionsImmutable();
    } catch (Throwable undeclared) {
      // Sends checked exceptions out unchanged, since the constructor declares none.
      throw rethrow(undeclared);
    }
  }

  private ServerList(GeneratedMessageV3.Builder builder) {
    super(builder);
  }

  // Throws the given throwable unchanged without declaring checked parse errors.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased and never checked, and the RuntimeException return type only
      // allows throw rethrow(e) at call sites.
      throw (T) thrown;
  }

  public static ServerList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return PARSER;
  }

  public Builder toBuilder() {
    // Merging the empty default instance adds nothing, so a fresh builder is returned directly.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromServerList(this);
  }

  public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

    private Builder() {
    }

    public ServerList buildChecked() {
      ServerList messageResult = new ServerList(this);
      // Marks the builder as built before handing back the message.
      onBuilt();
      return messageResult;
    }

    public Builder mergeFromServerList(ServerList other) {
      // Reference check against the empty default instance, which has nothing to merge.
      if (other == ServerList.getDefaultInstance()) {
          return this;
      }
      mergeUnknownFields(other.unknownFields);
      // Lets a parent builder know that this one changed.
      onChanged();
      return this;
    }
  }
}
