/*
 * Checks the ServerInfo, InitialRequest and LoadBalanceResponse messages against hand-built
 * protobuf wire bytes. Parsing skips unknown fields, merging leaves unset fields alone, and a
 * response carrying two alternatives reports the one parsed last. parse uses parsePartialFrom over
 * a CodedInputStream with an empty extension registry, so completeness checks are skipped.
 */
package lb.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LoadBalanceProtoTest {
    private static Object parse(com.google.protobuf.Parser parser, byte[] bytes) throws InvalidProtocolBufferException {
        return parser.parsePartialFrom(CodedInputStream.newInstance(bytes), new ExtensionRegistryLite());
    }

    @Test
    public void serverInfoParsesHostAndSequencePastAnUnknownField() throws Exception {
        byte[] host = "lb.example".getBytes(StandardCharsets.UTF_8);
        // Two bytes of tag and length, the host, three bytes for the unknown field (tag plus a
        // two-byte varint) and three for the sequence.
        byte[] bytes = new byte[2 + host.length + 3 + 3];
        bytes[0] = 10; // field 1, length-delimited
        // One length byte is enough because the host is shorter than 128 bytes.
        bytes[1] = (byte) host.length;
        System.arraycopy(host, 0, bytes, 2, host.length);
        int i = 2 + host.length;
        bytes[i++] = 24; // field 3 (unknown), varint 300
        // 300 as a varint: the low 7 bits are 44 (0x2C), sent with the continuation bit as 0xAC,
        // then 300 >> 7 = 2 follows as 0x02.
        bytes[i++] = (byte) 0xAC;
        bytes[i++] = 0x02;
        bytes[i++] = 16; // field 2, varint 300
        bytes[i++] = (byte) 0xAC;
        bytes[i] = 0x02;
        ServerInfo info = (ServerInfo) parse(ServerInfo.parser(), bytes);
        assertEquals("lb.example", info.getHost());
        assertEquals(300L, info.getSequence());
        // Merging copies the parsed host and sequence over the builder's 7, so the result has 300.
        ServerInfo merged = ServerInfo.newBuilder().setSequence(7L).mergeFromServerInfo(info).buildChecked();
        assertEquals("lb.example", merged.getHost());
        assertEquals(300L, merged.getSequence());
    }

    @Test
    public void initialRequestBuildsMergesAndParses() throws Exception {
        InitialRequest named = InitialRequest.newBuilder().setName("client").buildChecked();
        InitialRequest unnamed = InitialRequest.newBuilder().buildChecked();
        // Merging a message without a name keeps "client", because an unset field does not
        // overwrite.
        assertEquals("client", InitialRequest.newBuilderFrom(named).mergeFromInitialRequest(unnamed).buildChecked().getName());
        // Tag 10 is field 1, length-delimited, with length 2 followed by the bytes of "ok".
        InitialRequest parsed = (InitialRequest) parse(InitialRequest.parser(), new byte[]{10, 2, 'o', 'k'});
        assertEquals("ok", parsed.getName());
    }

    @Test
    public void loadBalanceResponseReportsTheLastCaseAndRejectsTruncatedInput() throws Exception {
        // a server list (field 2) holding one unknown varint, then an empty initial response (field 1)
        byte[] bytes = {18, 2, 8, 1, 10, 0};
        // 18, 2 opens field 2 with two bytes, 8, 1, which is field 1 varint 1 and unknown to the
        // server list; 10, 0 is an empty field 1 that arrives afterwards.
        LoadBalanceResponse response = (LoadBalanceResponse) parse(LoadBalanceResponse.parser(), bytes);
        assertEquals(LoadBalanceResponse.ResponseType.INITIAL_RESPONSE, response.getResponseTypeCase());
        // Once the initial response wins, the server list reads as its default instance.
        assertEquals(ServerList.getDefaultInstance(), response.getServerList());
        LoadBalanceResponse list = (LoadBalanceResponse) parse(LoadBalanceResponse.parser(), new byte[]{18, 2, 8, 1});
        assertEquals(LoadBalanceResponse.ResponseType.SERVER_LIST, list.getResponseTypeCase());
        // A declared length of 5 with only two bytes after it is truncated input and must throw.
        assertThrows(InvalidProtocolBufferException.class, () -> parse(LoadBalanceResponse.parser(), new byte[]{18, 5, 8, 1}));
    }
}
