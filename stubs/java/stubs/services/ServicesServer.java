package stubs.services;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's remote services (host runs only): a small HTTP server on loopback that
 * answers POST /services/&lt;Service&gt;QC.asmx/&lt;Method&gt; as the live services do. GetKeyNo
 * issues each device a key, nonce and session token; every other request body
 * {"EncryptedRequest":"&lt;Base64 AES-GCM&gt;@&lt;device id&gt;"} is decrypted with that device's key,
 * handed to the method's handler, and the handler's answer, computed from the data in
 * stubs/data, goes back encrypted in {"d":{"__type":...,"output":...}}.
 */
public final class ServicesServer {
    /** Answers one method; returns a JsonObject to send encrypted, or a {@link Reply}. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply sent as it is, for the screens that read a reply without decrypting it. */
    public static final class Reply {
        final JsonElement body;

        private Reply(JsonElement body) {
            this.body = body;
        }

        public static Reply plain(JsonElement body) {
            return new Reply(body);
        }
    }

    /** One request: its method, device and decrypted JSON. */
    public static final class Request {
        private final String method;
        private final String deviceId;
        private final JsonObject json;
        private final boolean encrypted;

        Request(String method, String deviceId, JsonObject json, boolean encrypted) {
            this.method = method;
            this.deviceId = deviceId;
            this.json = json;
            this.encrypted = encrypted;
        }

        public String method() { return method; }
        public String deviceId() { return deviceId; }
        public JsonObject json() { return json; }
        /** False for a plain-JSON body (no EncryptedRequest). */
        public boolean encrypted() { return encrypted; }

        /** The request's string value under the first of the names given that it holds, else "". */
        public String get(String... names) {
            for (String name : names) {
                if (json.has(name) && !json.get(name).isJsonNull()) {
                    return json.get(name).getAsString();
                }
            }
            return "";
        }
    }

    private static final Gson GSON = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[][]> keys = new ConcurrentHashMap<>();
    private final Map<String, String> sessionTokens = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> data = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private final Properties settings = new Properties();
    private final HttpServer http;
    private volatile CountDownLatch replies = new CountDownLatch(0);

    private ServicesServer() throws IOException {
        try (FileInputStream in = new FileInputStream(System.getenv().getOrDefault("SECUREDATA_SETTINGS", "stubs/settings.properties"))) {
            settings.load(in);
        }
        on("GetKeyNo", this::issueKeys);
        LanguageServices.register(this);
        InfoServices.register(this);
        StatusServices.register(this);
        LoginServices.register(this);
        DashServices.register(this);
        VnoServices.register(this);
        EkycServices.register(this);
        RegistrationServices.register(this);
        RegistrationBServices.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/services/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
    }

    /** Starts a server on loopback and points the app's "services.base.url" setting at it. */
    public static ServicesServer start() throws IOException {
        ServicesServer server = new ServicesServer();
        server.http.start();
        System.setProperty("services.base.url", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/services/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Keeps the replies back (the network is slow) until {@link #releaseReplies()}. */
    public void holdReplies() {
        replies = new CountDownLatch(1);
    }

    public void releaseReplies() {
        replies.countDown();
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** stubs/data/&lt;name&gt;.json, read once per server; changes to it last as long as the server. */
    public JsonObject data(String name) {
        return data.computeIfAbsent(name, n -> {
            try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/data/" + n + ".json"), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("No data file stubs/data/" + n + ".json", e);
            }
        });
    }

    /** True when the request's "Token" is one of the app's tokens or the session token issued to its device. */
    public boolean checkToken(Request request) {
        String token = request.get("Token");
        return token.equals(settings.getProperty("getStringTokenNo"))
                || token.equals(settings.getProperty("getStringFarmerRegTokenNo"))
                || token.equals(sessionTokens.get(request.deviceId()));
    }

    /** Records what the services would send elsewhere (OTPs, SMS), and prints it for the person trying. */
    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[services] " + line);
    }

    public synchronized List<String> logLines() {
        return new ArrayList<>(log);
    }

    /** A fresh random number of the given digits, for OTPs. */
    public String otp(int digits) {
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            otp.append(random.nextInt(10));
        }
        return otp.toString();
    }

    private Object issueKeys(Request request) {
        JsonObject reply = new JsonObject();
        if (!request.get("Token").equals(settings.getProperty("getStringTokenNo")) || request.get("DeviceID").isEmpty()) {
            reply.addProperty("Status", "False");
            reply.addProperty("Message", "Invalid token");
        } else {
            byte[] key = new byte[16];
            byte[] iv = new byte[12];
            random.nextBytes(key);
            random.nextBytes(iv);
            keys.put(request.get("DeviceID"), new byte[][]{key, iv});
            String session = hex(randomBytes(16));
            sessionTokens.put(request.get("DeviceID"), session);
            reply.addProperty("Status", "True");
            reply.addProperty("Randomkey", hex(key));
            reply.addProperty("IV", hex(iv));
            reply.addProperty("BToken", session);
            reply.addProperty("Message", "Keys issued");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("__type", "KeyNo");
        payload.addProperty("encyresponse", GSON.toJson(reply));
        JsonObject envelope = new JsonObject();
        envelope.add("d", payload);
        return Reply.plain(envelope);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String out;
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            String method = path.length > 3 ? path[3] : "";
            Handler handler = handlers.get(method);
            JsonObject body = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (handler == null) {
                status = 404;
                out = "{\"Message\":\"Unknown method " + method + "\"}";
            } else {
                Request request = decode(method, body);
                if (request == null) {
                    status = 400;
                    out = "{\"Message\":\"The request could not be decrypted\"}";
                } else {
                    out = encode(request, handler.handle(request));
                }
            }
        } catch (Exception e) {
            status = 500;
            out = "{\"Message\":\"" + e + "\"}";
            e.printStackTrace();
        }
        try {
            replies.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Request decode(String method, JsonObject body) {
        if (!body.has("EncryptedRequest")) {
            return new Request(method, "", body, false);
        }
        String sealed = body.get("EncryptedRequest").getAsString();
        if ("GetKeyNo".equals(method) || "GetKeyNo_new".equals(method)) {
            JsonObject json = JsonParser.parseString(sealed).getAsJsonObject();
            if (body.has("Token")) {
                json.add("Token", body.get("Token"));
            }
            return new Request(method, json.has("DeviceID") ? json.get("DeviceID").getAsString() : "", json, false);
        }
        int at = sealed.lastIndexOf('@');
        String suffix = at < 0 ? "" : sealed.substring(at + 1);
        String cipherText = at < 0 ? sealed : sealed.substring(0, at);
        List<String> devices = new ArrayList<>(keys.keySet());
        devices.remove(suffix);
        devices.add(0, suffix);
        for (String device : devices) {
            byte[][] deviceKeys = keys.get(device);
            if (deviceKeys == null) {
                continue;
            }
            try {
                String plain = new String(crypt(Cipher.DECRYPT_MODE, deviceKeys, Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
                return new Request(method, device, JsonParser.parseString(plain).getAsJsonObject(), true);
            } catch (Exception wrongKey) {
                // not this device's key
            }
        }
        return null;
    }

    private String encode(Request request, Object answer) throws Exception {
        if (answer instanceof Reply) {
            return GSON.toJson(((Reply) answer).body);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("__type", request.method());
        String json = GSON.toJson(answer);
        payload.addProperty("output", Base64.getEncoder().encodeToString(
                crypt(Cipher.ENCRYPT_MODE, keys.get(request.deviceId()), json.getBytes(StandardCharsets.UTF_8))));
        JsonObject envelope = new JsonObject();
        envelope.add("d", payload);
        return GSON.toJson(envelope);
    }

    private static byte[] crypt(int mode, byte[][] deviceKeys, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(deviceKeys[0], "AES"), new GCMParameterSpec(128, deviceKeys[1]));
        return cipher.doFinal(input);
    }

    private byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        random.nextBytes(bytes);
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** A reply of the status-only form: {"Status","Message"}. */
    static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", status);
        o.addProperty("Message", message);
        return o;
    }

    static JsonObject expired() {
        return status("Expired", "Session expired. Please log in again.");
    }

    /** A value of the data or request as a string, "" where it is missing. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
