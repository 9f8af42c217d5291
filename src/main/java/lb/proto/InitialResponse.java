/*
 * Protobuf message with no declared fields: the parser reads every tag into an unknown-field set,
 * so the bytes are kept for re-serialising, and the builder merges those unknown fields from
 * another instance. Parsing stops at tag 0 or when parseUnknownField reports an end-group tag. On
 * any failure, the fields read so far are stored and extensions are frozen before the exception is
 * rethrown, and protocol errors carry the partly built message.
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
 * Field 1 of LoadBalanceResponse. Its fields are read and kept as unknown fields.
 */
public final class InitialResponse extends GeneratedMessageV3 implements MessageOrBuilder {

  /**
   * Shared empty instance. toBuilder and the merge compare against it by identity to skip copying.
   */
  private static final InitialResponse DEFAULT_INSTANCE;
  private static final Parser PARSER;
  static {
    DEFAULT_INSTANCE = new InitialResponse();

    // Each parse builds a new message through the parsing constructor.
    PARSER = new com.google.protobuf.AbstractParser() {
      @Override
      public InitialResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        return new InitialResponse(input, extensionRegistry);
      }
    };
  }

  private InitialResponse() {
  }

  private InitialResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this();
    // A null registry is rejected up front with NullPointerException.
    Objects.requireNonNull(extensionRegistry);

    try {
      UnknownFieldSet.Builder unknownFieldSet = UnknownFieldSet.newBuilder();
      boolean done = false;

      while (!done) {
        try {
          try {
            int tag = input.readTag();
            // readTag returns 0 at the end of input. parseUnknownField returns false on an
            // end-group tag, which also ends this message.
            if (tag == 0 || !parseUnknownField(input, unknownFieldSet, extensionRegistry, tag)) {
              done = true;
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            // Plain I/O errors are wrapped, so callers see one protocol exception type that
            // carries this partial message.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          }
        } catch (Throwable e) {
          // Stored before rethrowing, so the unfinished message attached above holds whatever was
          // read.
          unknownFields = unknownFieldSet.build();
          makeExtensionsImmutable();
          throw e;
        }
      }
      unknownFields = unknownFieldSet.build();
      makeExtensionsImmutable();
    } catch (Throwable undeclared) {
      // rethrow lets checked exceptions pass through unwrapped, although the constructor declares
      // none.
      throw rethrow(undeclared);
    }
  }

  private InitialResponse(GeneratedMessageV3.Builder builder) {
    super(builder);
  }

  // Throws the given throwable unchanged without declaring checked parse errors.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so nothing is checked. The RuntimeException return type
      // only lets callers write throw rethrow(e).
      throw (T) thrown;
  }

  public static InitialResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return PARSER;
  }

  public Builder toBuilder() {
    // The default instance holds no unknown fields, so an empty builder equals one that merged it.
    return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFromInitialResponse(this);
  }

  public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {

    private Builder() {
    }

    public InitialResponse buildChecked() {
      InitialResponse messageResult = new InitialResponse(this);
      // onBuilt tells the base builder that a message was built from it.
      onBuilt();
      return messageResult;
    }

    public Builder mergeFromInitialResponse(InitialResponse other) {
      // Merging the empty default instance would change nothing, so it returns at once without a
      // change notice.
      if (other == InitialResponse.getDefaultInstance()) {
          return this;
      }
      mergeUnknownFields(other.unknownFields);
      // onChanged notifies a parent builder, if any, of the merge.
      onChanged();
      return this;
    }
  }
}
