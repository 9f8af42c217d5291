// Stand-in for the protocol buffers runtime's GeneratedMessageV3, with only the members that
// lb.proto calls; its messages need no descriptors.
package com.google.protobuf;

public abstract class GeneratedMessageV3 {
    protected static boolean alwaysUseFieldBuilders = false;
    protected UnknownFieldSet unknownFields = UnknownFieldSet.newBuilder().build();

    protected GeneratedMessageV3() {
    }

    protected GeneratedMessageV3(Builder builder) {
        unknownFields = builder.unknownFields.build();
    }

    protected boolean parseUnknownField(CodedInputStream input, UnknownFieldSet.Builder unknownFields,
                                        ExtensionRegistryLite extensionRegistry, int tag) throws InvalidProtocolBufferException {
        return unknownFields.mergeFieldFrom(tag, input);
    }

    protected void makeExtensionsImmutable() {
    }

    public abstract static class Builder {
        private final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

        protected void onChanged() {
        }

        protected void onBuilt() {
        }

        public Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            this.unknownFields.mergeFrom(unknownFields);
            return this;
        }

        protected static RuntimeException newUninitializedMessageException(Object message) {
            return new IllegalStateException("Message missing required fields: " + message);
        }
    }
}
