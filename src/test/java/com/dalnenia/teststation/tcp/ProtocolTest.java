/*
 * Checks the app's TCP client from the peer's side. One test decodes a request frame built by
 * RequestUtil. The other two point the shared NettyClient at a loopback ServerSocket and exchange
 * newline-ended JSON lines with it. listen binds the server before each test, connect redirects
 * the client's static HOST and TCP_PORT to it and accepts the one connection, next and send read
 * and write lines on it, and close disconnects the client after each test. Because the client is a
 * singleton steered by static fields, each connection starts by dropping whatever an earlier test
 * left open.
 */
package com.dalnenia.teststation.tcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dalnenia.teststation.AppTestBase;
import com.dalnenia.teststation.netty.CommandResult;
import com.dalnenia.teststation.netty.NettyClient;
import com.dalnenia.teststation.netty.NettyMsgAnalyse;
import com.dalnenia.teststation.netty.NettySendCommandBean;
import com.dalnenia.teststation.netty.RequestUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.goldze.mvvmhabit.base.Constants;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The app's side of the platform protocol, against a peer scripted here. */
public class ProtocolTest extends AppTestBase {
    private ServerSocket server;
    /**
     * Null in the frame test, which never connects, so close checks it before closing.
     */
    private Socket link;
    /**
     * next consumes from this reader, so lines it skips are gone for later calls.
     */
    private BufferedReader in;

    @Test
    public void framedRequestIsHeaderEncryptedJsonAndCrcOfTheContent() throws Exception {
        byte[] content = RequestUtil.getEncryptBytes(Collections.singletonMap("cmd", "读取"));
        // The expected bytes below show 0x102 written as 01 02 and 0x12345 cut to its low 16 bits,
        // 0x2345, followed by the content length, the content and its CRC.
        byte[] frame = RequestUtil.getRequestBody(RequestUtil.getRequestHeader(content, 0x102, 0x12345), content);
        ByteBuffer b = ByteBuffer.wrap(frame);
        byte[] head = new byte[6];
        b.get(head);
        assertArrayEquals(new byte[]{(byte) 0xFE, (byte) 0xED, (byte) 0xFE, 0x02, 0x01, 0x02}, head);
        // getShort is signed, which does no harm here because 0x2345 is below 0x8000.
        assertEquals(0x2345, b.getShort());
        assertEquals(content.length, b.getInt());
        byte[] body = new byte[content.length];
        b.get(body);
        CRC32 crc = new CRC32();
        crc.update(body);
        // CRC32 gives an unsigned 32-bit value in a long; the cast to int matches the signed int
        // the buffer reads.
        assertEquals((int) crc.getValue(), b.getInt());
        // Nothing follows the CRC, so a frame is 16 bytes longer than its content.
        assertEquals(0, b.remaining());
        // Decrypting with user_key as a Blowfish key shows the content is the map as compact UTF-8
        // JSON under ECB with PKCS5 padding; the Chinese value checks the charset.
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(NettySendCommandBean.user_key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
        assertEquals("{\"cmd\":\"读取\"}", new String(cipher.doFinal(body), StandardCharsets.UTF_8));
    }

    @Test
    public void loginReplyStoresTheSessionAnnouncesItAndStartsTheHeartbeat() throws Exception {
        // The login request is built from this stored user: the checks below expect phone as
        // userAccount and tcpkey as apiKey.
        SPUtils.getInstance().put(Constants.userKey, "{\"phone\":\"13500009999\",\"tcpkey\":\"k-9\"}");
        AtomicInteger loggedIn = new AtomicInteger();
        // Sums the codes of every CommandResult posted, so the last check fails if the login
        // result is missing or another nonzero result is posted too.
        Disposable d = RxBus.getDefault().toObservable(CommandResult.class).subscribe(r -> loggedIn.addAndGet(r.code));
        try {
            connect();
            JsonObject login = next("userLogin");
            assertEquals("13500009999", login.getAsJsonObject("data").get("userAccount").getAsString());
            assertEquals("k-9", login.getAsJsonObject("data").get("apiKey").getAsString());
            // The reply echoes the request's pakSn as raw JSON.
            send("{\"action\":\"userLogin\",\"pakSn\":" + login.get("pakSn") + ",\"data\":{\"token\":\"T-1\",\"userSn\":\"77\"}}");
            // A heartbeat carrying T-1 proves the reply was handled, so the checks on stored state
            // after it don't race the client.
            JsonObject beat = next("heartBeat");
            assertEquals("T-1", beat.get("token").getAsString());
            assertEquals("77", SPUtils.getInstance().getString("userSn"));
            assertTrue(Constants.TcpLoginSuccess);
            assertEquals(NettyMsgAnalyse.LOGIN_SUCCESS, loggedIn.get());
        } finally {
            // Unsubscribes so results from later tests can't reach this counter.
            d.dispose();
        }
    }

    @Test
    public void queuedCommandIsResentUntilConfirmedAndTheConfirmationFreesTheQueue() throws Exception {
        connect();
        NettySendCommandBean.commandDataSendStart(command(9001));
        // Two copies of 9001 before any answer show that an unconfirmed command is sent again.
        assertEquals(9001, next("sendToDev").get("pakSn").getAsInt());
        assertEquals(9001, next("sendToDev").get("pakSn").getAsInt());
        send("{\"action\":\"sendToDev\",\"pakSn\":9001,\"data\":{\"devSn\":\"SN1\",\"ackCode\":4601}}");
        NettySendCommandBean.commandDataSendStart(command(9002));
        JsonObject second;
        // Copies of 9001 written before the confirmation was handled may still be in the stream;
        // they are skipped until 9002 appears.
        while ((second = next("sendToDev")).get("pakSn").getAsInt() == 9001) {
            // copies sent before the confirmation arrived
        }
        assertEquals(9002, second.get("pakSn").getAsInt());
        // A confirmation with no data must also release the command.
        send("{\"action\":\"sendToDev\",\"pakSn\":9002}");
        // 4.5 s bounds both each read and next's deadline, so the null below means no sendToDev
        // came in that time.
        link.setSoTimeout(4500);
        assertNull(next("sendToDev"));
        assertEquals("IDLE", NettySendCommandBean.SendToken);
    }

    private static JSONObject command(int serial) {
        JSONObject c = new JSONObject();
        c.put("pakSn", serial);
        c.put("action", "sendToDev");
        c.put("data", new JSONObject());
        return c;
    }

    @Before
    public void listen() throws Exception {
        // Port 0 lets the system pick a free port; the server listens only on loopback, and
        // connect reads the port back.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    private void connect() throws Exception {
        // Drops any earlier connection before the static target changes.
        NettyClient.getInstance().disconnect();
        NettyClient.HOST = "127.0.0.1";
        NettyClient.TCP_PORT = server.getLocalPort();
        // The client connects in the background; accept waits up to 5 s and throws
        // SocketTimeoutException, failing the test, if it doesn't come.
        NettyClient.getInstance().connectAsyn();
        server.setSoTimeout(5000);
        link = server.accept();
        link.setSoTimeout(8000);
        in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
    }

    /** The next line the app sends with this action, or null when none comes in time. */
    private JsonObject next(String action) throws Exception {
        // A blocked readLine throws once the socket timeout passes, and that also ends as null.
        long end = System.currentTimeMillis() + link.getSoTimeout();
        try {
            // Lines with other actions, such as heartbeats, are read and dropped.
            for (String line; System.currentTimeMillis() < end && (line = in.readLine()) != null; ) {
                JsonObject o = JsonParser.parseString(line).getAsJsonObject();
                if (o.has("action") && o.get("action").getAsString().equals(action)) return o;
            }
        } catch (SocketTimeoutException none) {
            // nothing more
        }
        return null;
    }

    private void send(String line) throws Exception {
        OutputStream out = link.getOutputStream();
        out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    @After
    public void close() throws Exception {
        NettyClient.getInstance().disconnect();
        // Only the port is put back; HOST stays at 127.0.0.1.
        NettyClient.TCP_PORT = 8190;
        if (link != null) link.close();
        server.close();
    }
}
