// Stand-in for the platform's TCP server (not available here): newline-ended JSON lines as NettySendCommandBean writes them; logs in, answers heartbeats, relays sendToDev to the devices of standin.backend.BackendServer (the values they hold live there) and answers for them.
package standin.platform;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import standin.backend.BackendServer;

/**
 * Listens on the loopback address for newline-ended JSON lines, with one reader thread per
 * connection, and answers each request under its own action and serial fields. userLogin gives
 * each account a numbered userSn from a shared map (the first account gets 10001) and a random
 * token; heartBeat and sendToDev get "not logged in" until the line's token matches the
 * connection's. sendToDev looks up the target in the current BackendServer, which must already be
 * running. For codes 4000, 4300 and 4600 it stores a held message or readings there, acknowledges
 * with 4310, 4301 or 4601, and pushes devSysn or reportData for the last two; unknown codes,
 * missing devices and offline devices get ackCode 0 with a reason. Every five seconds each
 * connection's last commanded device pushes its readings again, and writes are serialized per
 * connection by locking its Conn.
 */
public final class PlatformPeer {
    /** Keys of a sendToDev's data that address the command; every other key is a value the device takes. */
    private static final List<String> ENVELOPE = Arrays.asList("toDev", "cmdCode", "code", "controlForm", "userSn", "isRes", "isLocal", "msg");
    private static final int REPORT_SECONDS = 5;
    private final ServerSocket server;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, String> userSns = new HashMap<>();
    private final ScheduledExecutorService reporter = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "platform-report"));

    private static final class Conn {
        final Socket socket;
        volatile String token, userSn, device;

        Conn(Socket socket) { this.socket = socket; }
    }

    public static PlatformPeer start(int port) {
        try {
            return new PlatformPeer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] a) {
        if (BackendServer.current() == null) BackendServer.start(a.length > 1 ? Integer.parseInt(a[1]) : 8099);
        System.out.println("platform peer at 127.0.0.1:" + start(a.length > 0 ? Integer.parseInt(a[0]) : 8190).port());
    }

    private PlatformPeer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(this::accept, "platform-accept").start();
        reporter.scheduleWithFixedDelay(this::report, REPORT_SECONDS, REPORT_SECONDS, TimeUnit.SECONDS);
    }

    public int port() { return server.getLocalPort(); }

    public void stop() {
        reporter.shutdownNow();
        close(server);
        for (Conn c : conns) close(c.socket);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.add(c);
                daemon(() -> read(c), "platform-conn").start();
            } catch (IOException e) {
                if (!server.isClosed()) log("accept failed: " + e);
            }
        }
    }

    private void read(Conn c) {
        log("connected " + c.socket.getRemoteSocketAddress());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                try {
                    handle(c, JsonParser.parseString(line).getAsJsonObject());
                } catch (RuntimeException e) {
                    log("bad line " + line + ": " + e);
                }
            }
        } catch (IOException ignored) {
        } finally {
            conns.remove(c);
            close(c.socket);
            log("disconnected " + c.socket.getRemoteSocketAddress());
        }
    }

    private void handle(Conn c, JsonObject in) {
        String action = str(in, "action");
        JsonObject data = in.has("data") && in.get("data").isJsonObject() ? in.getAsJsonObject("data") : new JsonObject();
        if (!action.equals("heartBeat")) log("< " + in);
        if (action.equals("userLogin")) {
            String account = str(data, "userAccount");
            JsonObject out = new JsonObject();
            if (account.isEmpty()) {
                out.addProperty("msg", "userAccount missing");
            } else {
                synchronized (userSns) {
                    c.userSn = userSns.computeIfAbsent(account, k -> String.valueOf(10001 + userSns.size()));
                }
                c.token = UUID.randomUUID().toString().replace("-", "");
                out.addProperty("token", c.token);
                out.addProperty("userSn", c.userSn);
            }
            reply(c, in, out);
        } else if ((action.equals("heartBeat") || action.equals("sendToDev")) && (c.token == null || !c.token.equals(str(in, "token")))) {
            reply(c, in, msg("not logged in"));
        } else if (action.equals("sendToDev")) {
            sendToDev(c, in, data);
        } else {
            reply(c, in, null);
        }
    }

    /** The device's side of a command: it takes the values, acknowledges with the command's serial and reports. */
    private void sendToDev(Conn c, JsonObject in, JsonObject data) {
        String sn = str(data, "toDev");
        BackendServer backend = BackendServer.current();
        JsonObject dev;
        try {
            dev = backend.device(sn);
        } catch (RuntimeException e) {
            reply(c, in, refused(sn, "device not found: " + sn, c));
            return;
        }
        if (dev.has("link_status") && dev.get("link_status").getAsInt() != 1) {
            reply(c, in, refused(sn, "device offline: " + sn, c));
            return;
        }
        int cmd = data.has("cmdCode") ? data.get("cmdCode").getAsInt() : data.has("code") ? data.get("code").getAsInt() : 0;
        c.device = sn;
        if (cmd == 4000) {
            if (data.has("msg") && data.get("msg").isJsonObject()) backend.hold(sn, data.get("msg").toString());
            reply(c, in, ack(sn, 4310, c));
        } else if (cmd == 4300) {
            reply(c, in, ack(sn, 4301, c));
            push(c, "devSysn", dev.getAsJsonObject("held"));
        } else if (cmd == 4600) {
            for (Map.Entry<String, JsonElement> e : data.entrySet())
                if (!ENVELOPE.contains(e.getKey()) && e.getValue().isJsonPrimitive()) backend.setReading(sn, e.getKey(), e.getValue().getAsString());
            reply(c, in, ack(sn, 4601, c));
            push(c, "reportData", readings(sn));
        } else {
            reply(c, in, refused(sn, "unknown command " + cmd, c));
        }
    }

    /** The device last commanded on a link reports its readings there (reportData names no device, so only one per link). */
    private void report() {
        for (Conn c : conns) {
            String sn = c.device;
            try {
                if (sn != null) push(c, "reportData", readings(sn));
            } catch (RuntimeException e) {
                c.device = null;
            }
        }
    }

    private static JsonObject readings(String sn) {
        JsonObject dev = BackendServer.current().device(sn);
        return dev.has("readings") ? dev.getAsJsonObject("readings") : new JsonObject();
    }

    private static JsonObject ack(String sn, int code, Conn c) {
        JsonObject o = new JsonObject();
        o.addProperty("devSn", sn);
        o.addProperty("ackCode", code);
        o.addProperty("userSn", c.userSn);
        return o;
    }

    /** A command the device does not take: answered for the device, with no success code, and why. */
    private static JsonObject refused(String sn, String why, Conn c) {
        JsonObject o = ack(sn, 0, c);
        o.addProperty("msg", why);
        return o;
    }

    private static JsonObject msg(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("msg", text);
        return o;
    }

    /** Answers a request under its own action, carrying its serial ("pakSn", or "pak_sn" of the check message). */
    private void reply(Conn c, JsonObject in, JsonObject data) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"action", "type", "pakSn", "pak_sn"}) if (in.has(k)) out.add(k, in.get(k));
        if (data != null) out.add("data", data);
        write(c, out);
    }

    private void push(Conn c, String action, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("action", action);
        out.add("data", data);
        write(c, out);
    }

    private void write(Conn c, JsonObject out) {
        if (!"heartBeat".equals(str(out, "action"))) log("> " + out);
        try {
            synchronized (c) {
                OutputStream os = c.socket.getOutputStream();
                os.write((out + "\n").getBytes(StandardCharsets.UTF_8));
                os.flush();
            }
        } catch (IOException e) {
            close(c.socket);
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void close(java.io.Closeable s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static void log(String s) {
        System.err.println("[platform] " + s);
    }
}
