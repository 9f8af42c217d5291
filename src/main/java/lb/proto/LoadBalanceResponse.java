/*
 * Protobuf message holding a oneof: either an InitialResponse (field 1) or a ServerList (field 2).
 * Both share one Object field, and responseTypeCase records which one it holds. While parsing,
 * each arriving field sets the case, so the later of the two kinds on the wire wins, and a
 * repeated occurrence of the same kind is merged into the earlier value. Getters return the stored
 * submessage only when the case matches; otherwise they return that type's default instance.
 */
package lb.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class LoadBalanceResponse extends GeneratedMessageV3 implements MessageOrBuilder {

  /**
   * Each case number equals its field number, and 0 means neither field is set.
   */
  public enum ResponseType implements Internal.EnumLite {
    INITIAL_RESPONSE(1),
    SERVER_LIST(2),
    LOADBALANCERESPONSETYPE_NOT_SET(0);

    private final int number;

    ResponseType(int number) {
      this.number = number;
    }

    /**
     * An unrecognised number returns null rather than throwing.
     */
    public static ResponseType forNumber(int number) {
      if (number == 0) {
          return LOADBALANCERESPONSETYPE_NOT_SET;
      }
      switch (number) {
        case 1:
            return INITIAL_RESPONSE;
        case 2:
            return SERVER_LIST;
        default:
            return null;
      }
    }

    @Override
    public int getNumber() {
      return number;
    }
  }

  private static final LoadBalanceResponse DEFAULT_INSTANCE;
  private static final Parser PARSER;
  static {
    DEFAULT_INSTANCE = new LoadBalanceResponse();

    PARSER = new com.google.protobuf.AbstractParser() {
      @Override
      public LoadBalanceResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
          return new LoadBalanceResponse(input, extensionRegistry);
      }
    };
  }

  /**
   * The value 0 means none, 1 means responseValue is an InitialResponse, and 2 means it is a
   * ServerList.
   */
  private int responseTypeCase;
  private Object responseValue;
  private byte memoizedIsInitialized;

  private LoadBalanceResponse() {
    responseTypeCase = 0;
    memoizedIsInitialized = -1;
  }

  private LoadBalanceResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
              // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. Tag 10 is field 1 with the
              // same wire type.
              if (tag != 18) {
                if (!parseUnknownField(input, unknownFieldSet, extensionRegistry, tag)) {
                  done = true;
                }
              } else {
                ServerList.Builder child = null;
                // If a ServerList is already held, it is turned into a builder so the newly read
                // one merges into it. For example, two field-2 entries on the wire are combined
                // into one. A previously held InitialResponse is simply replaced.
                if (responseTypeCase == 2) {
                  child = ((ServerList) responseValue).toBuilder();
                }
                responseValue = input.readMessage(ServerList.parser(), extensionRegistry);
                if (child != null) {
                  child.mergeFromServerList((ServerList) responseValue);
                  // The merged builder is rebuilt into an immutable ServerList and stored as the
                  // current value.
                  responseValue = child.buildChecked();
                }
                responseTypeCase = 2;
              }
            } else {
              InitialResponse.Builder child = null;
              // The same merge logic as for field 2 applies when an InitialResponse arrives twice.
              if (responseTypeCase == 1) {
                child = ((InitialResponse) responseValue).toBuilder();
              }
              responseValue = input.readMessage(InitialResponse.parser(), extensionRegistry);
              if (child != null) {
                child.mergeFromInitialResponse((InitialResponse) responseValue);
                responseValue = child.buildChecked();
              }
              responseTypeCase = 1;
            }
          } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
          }
        } catch (Throwable e) {
          // Unknown fields are attached before the rethrow so that the unfinished message handed
          // to the exception includes them.
          unknownFields = unknownFieldSet.build();
          makeExtensionsImmutable();
          throw e;
        }
      }
      unknownFields = unknownFieldSet.build();
      makeExtensionsImmutable();
    } catch (Throwable undeclared) {
      // rethrow passes the throwable on unchanged without a throws clause.
      throw rethrow(undeclared);
    }
  }

  // Throws the given throwable unchanged without declaring checked parse errors.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
  }

  public static LoadBalanceResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser parser() {
    return PARSER;
  }

  public InitialResponse getInitialResponse() {
    if (responseTypeCase == 1) {
        return (InitialResponse) responseValue;
    }
    // This returns a non-null empty message even when the oneof holds a ServerList or nothing.
    return InitialResponse.getDefaultInstance();
  }

  public ResponseType getResponseTypeCase() {
    // The parser only sets the case to 1 or 2 and the constructor to 0, so forNumber returns a
    // constant for every parsed message.
    return ResponseType.forNumber(responseTypeCase);
  }

  public ServerList getServerList() {
    if (responseTypeCase == 2) {
        return (ServerList) responseValue;
    }
    return ServerList.getDefaultInstance();
  }
}
