/*
 * Stands in for the app's backend: the main API at https://www.service.example and the chat server
 * at https://www.service.example:8060 (see app.net.http.HttpApi.resolveUrl). A JDK HTTP server on a
 * loopback port; the app reaches it unchanged through the JVM proxy setting (useAsProxy), its HTTPS
 * requests through a CONNECT tunnel (startTunnels). Members, sessions (cookie SESSION), devices and
 * whatever the app sent are kept in memory, and every answer is the JSON that app.net.http.HttpApi
 * parses: success, code, msg (the payload), data, token.
 * One handler method per path in the endpoints map; another area adds its own with on(path, handler).
 */
package backend.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class BackendServer {

    public interface Endpoint {
        JSONObject answer(Call call) throws Exception;
    }

    /** One request: its query and form parameters, the member of its session, cookies to set. */
    public static class Call {
        public final HttpExchange exchange;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public JSONObject member;
        public final List<String> setCookies = new ArrayList<>();
        /** when set, the answer is these bytes (an uploaded file) instead of the JSON */
        public byte[] raw;

        public Call(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null ? "" : values.get(0);
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        public boolean chinese() {
            return header("Accept-Language").startsWith("zh");
        }

        /** The id that a /{id}.json path ends with. */
        public String pathId() {
            return exchange.getRequestURI().getPath().replaceAll(".*/|\\.json$", "");
        }
    }

    /** Member fields that never leave the server. */
    public static final String[] PRIVATE = {"pwd", "token", "userSig", "groupMsgTips", "recruitRedPoint"};

    public final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** member id -> member (profile fields plus PRIVATE ones) */
    public final Map<String, JSONObject> members = new ConcurrentHashMap<>();
    /** SESSION cookie -> member id */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** chat-server token -> member id */
    public final Map<String, String> chatTokens = new ConcurrentHashMap<>();
    /** device id -> what /auth/device.json sent, with "members": ids of the members bound to it */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** account -> verification code sent to it */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** SESSION cookie -> the account a code was last asked for in that session */
    public final Map<String, String> codeAccounts = new ConcurrentHashMap<>();
    /** what the server "sent" by SMS or mail: "account: text" */
    public final List<String> outbox = new CopyOnWriteArrayList<>();
    /** app releases, newest last: newestversion, version (lowest allowed), url, tip, marketList */
    public final List<JSONObject> releases = new CopyOnWriteArrayList<>();
    /** lessons and lesson invitations: id, sid (sender), rid (receiver), begin, end (ms), status... (see LessonEndpoints) */
    public final List<JSONObject> appointments = new CopyOnWriteArrayList<>();
    public final List<JSONObject> publicAppointments = new CopyOnWriteArrayList<>();
    public final List<JSONObject> courses = new CopyOnWriteArrayList<>();
    /** server-side switches and limits */
    public final JSONObject settings = new JSONObject();
    /** languages: id, Chinese name, English name */
    public final String[][] languages = {{"1", "中文", "Chinese"}, {"2", "英语", "English"},
            {"3", "日语", "Japanese"}, {"4", "韩语", "Korean"}, {"5", "法语", "French"},
            {"6", "德语", "German"}, {"7", "西班牙语", "Spanish"}, {"8", "俄语", "Russian"}};
    /** countries, also the areas members live in and come from (by calling code): English name, Chinese name, calling code, short name */
    public final String[][] countries = {{"China", "中国", "86", "CN"}, {"United States", "美国", "1", "US"},
            {"United Kingdom", "英国", "44", "GB"}, {"Japan", "日本", "81", "JP"}, {"Korea", "韩国", "82", "KR"},
            {"France", "法国", "33", "FR"}, {"Germany", "德国", "49", "DE"}};

    public HttpServer http;
    public int port;
    /** HTTPS: the tunnel port, its TLS key and certificate, and a trust store holding that certificate */
    public ServerSocket tunnels;
    public SSLContext tls;
    public File trustStore;
    public final AtomicLong ids = new AtomicLong(10000);
    public final Random random = new Random();
    public final MoneyEndpoints money = new MoneyEndpoints(this);
    public final PeopleEndpoints people = new PeopleEndpoints(this);
    public final FeedEndpoints feed = new FeedEndpoints(this);
    public final AccountEndpoints account;
    public final LessonEndpoints lessons;
    public final CourseEndpoints courseEndpoints;
    public final MediaEndpoints media;
    public final MeEndpoints me;

    public BackendServer() {
        try {
            settings.put("guestStatus", "on").put("chatroomMaxLimit", 500).put("radioStatus", "on")
                    .put("showReadAloud", false).put("showDrameVia", false).put("langVersion", "1.0");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        on("/auth/rvc/add.json", this::sendValidCode);
        on("/auth/reg/add.json", this::register);
        on("/auth/login.json", this::login);
        on("/auth/device.json", this::registerDevice);
        on("/auth/bind.json", this::bindDevice);
        on("/member/deviceBindMembers.json", this::deviceBindMembers);
        on("/guest/status.json", this::guestStatus);
        on("/auth/getCountryCode.json", this::countryCodes);
        on("/common/area/top.json", this::topAreas);
        on("/static/images/001.png", this::defaultPicture);
        on("/common/emailcomplete.json", this::emailComplete);
        on("/tencent_im/account/get.json", this::imAccount);
        on("/user/login.json", this::chatLogin);
        on("/im/chatroom/queryMaxLimit.json", this::chatroomMaxLimit);
        on("/member/binded2.json", this::binded);
        on("/member/version/last.json", this::lastVersion);
        on("/tencent_im/group/msgtip/list.json", this::groupMsgTips);
        on("/member/profile.json", this::profile);
        on("/lang/learn/list.json", this::learnLanguages);
        on("/langShow/joinInfo.json", this::contestJoinInfo);
        on("/member/recruit/redpoint.json", this::recruitRedPoint);
        on("/common/lang/table.json", this::languageTable);
        on("/common/lang/version.json", this::languageVersion);
        on("/radio/status.json", this::radioStatus);
        account = new AccountEndpoints(this);
        me = new MeEndpoints(this);
        lessons = new LessonEndpoints(this);
        courseEndpoints = new CourseEndpoints(this, lessons);
        media = new MediaEndpoints(this);
        new ChatEndpoints(this);
    }

    /**
     * A new member or chat-room id. These are also the IM identifiers, which the app lists only
     * when longer than 16 characters (chat.conversation.ConversationManager): 18 digits here.
     */
    public String imId() {
        return String.valueOf(100000000000000000L + ids.incrementAndGet());
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.http.start();
        server.port = server.http.getAddress().getPort();
        try {
            server.startTunnels();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        return server;
    }

    /**
     * HTTPS (the app's API and chat calls, and its calls to graph.qq.com) comes as CONNECT to a second
     * loopback port. A tunnel is answered with TLS under a certificate for www.service.example and
     * graph.qq.com that the JDK's keytool makes for this run, and the requests inside go on to this
     * server like any other.
     */
    public void startTunnels() throws Exception {
        File dir = Files.createTempDirectory("backend-tls").toFile();
        File keys = new File(dir, "keys.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keys.getPath(), "-storepass", "backend", "-alias", "backend", "-keyalg", "RSA",
                "-dname", "CN=graph.qq.com", "-ext", "SAN=dns:www.service.example,dns:graph.qq.com", "-validity", "30")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "backend".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "backend".toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("backend", store.getCertificate("backend"));
        trustStore = new File(dir, "trust.p12");
        try (OutputStream out = new FileOutputStream(trustStore)) {
            trusted.store(out, "backend".toCharArray());
        }
        tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        http.getExecutor().execute(() -> {
            while (true) {
                try {
                    Socket client = tunnels.accept();
                    http.getExecutor().execute(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** One CONNECT: the request head is read byte by byte, so that none of the TLS handshake is taken. */
    public void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            for (int head = 0, c; head != 0x0d0a0d0a; head = head << 8 | c) {
                if ((c = in.read()) < 0) {
                    throw new IOException("tunnel closed");
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket inner = new Socket(InetAddress.getLoopbackAddress(), port);
            http.getExecutor().execute(() -> pipe(inner, secure));
            pipe(secure, inner);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException closed) {
                // already closed
            }
        }
    }

    /** Copies from one socket to the other until either ends, then closes both. */
    public static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other side went away
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Sends the JVM's HTTP and HTTPS traffic (the app's OkHttp clients) through this server, trusting its certificate. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnels.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
    }

    public void stop() {
        http.stop(0);
        try {
            tunnels.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** A form POST straight to this server, as the app would send it; returns the parsed answer. */
    public JSONObject post(String path, String... keyValues) throws Exception {
        return postIn(null, path, keyValues);
    }

    /** The same in the session with this id (the cookie the app sends); none when null. */
    public JSONObject postIn(String session, String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path)
                .openConnection(Proxy.NO_PROXY);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            connection.setRequestProperty("Cookie", "SESSION=" + session);
        }
        connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(readAll(connection.getInputStream()), StandardCharsets.UTF_8));
    }

    /** Publishes an app release that /member/version/last.json answers from then on. */
    public void publishRelease(String newestVersion, String lowestVersion, String url, String tip) throws Exception {
        releases.add(new JSONObject().put("newestversion", newestVersion).put("version", lowestVersion)
                .put("url", url).put("tip", tip).put("marketList", new JSONArray()));
    }

    public void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = endpoints.getOrDefault(path, endpoints.get(path.replaceFirst("/\\d+\\.json$", "/{id}.json")));
        int status = 200;
        String body;
        Call call = new Call(exchange);
        try {
            if (endpoint == null) {
                status = 404;
                body = "no endpoint " + path;
            } else {
                parse(exchange.getRequestURI().getRawQuery(), call.params);
                if ("POST".equals(exchange.getRequestMethod())) {
                    parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), call.params);
                }
                String memberId = sessions.get(cookie(call.header("Cookie"), "SESSION"));
                call.member = memberId == null ? null : members.get(memberId);
                body = endpoint.answer(call).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e);
        }
        System.out.println("backend: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = call.raw != null && status == 200 ? call.raw : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", call.raw != null ? "application/octet-stream" : "application/json;charset=utf-8");
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        for (String setCookie : call.setCookies) {
            exchange.getResponseHeaders().add("Set-Cookie", setCookie);
        }
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void parse(String form, Map<String, List<String>> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    public static String cookie(String header, String name) {
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(name)) {
                return kv[1];
            }
        }
        return "";
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    public static JSONObject ok(Object msg) throws Exception {
        return new JSONObject().put("success", true).put("msg", msg);
    }

    public static JSONObject fail(String code, String msg) throws Exception {
        return new JSONObject().put("success", false).put("code", code).put("msg", msg);
    }

    public static JSONObject notLoggedIn() throws Exception {
        return fail("0000001", "Please log in first");
    }

    /** The member's public profile: every field but the PRIVATE ones. */
    public static JSONObject profileOf(JSONObject member) throws Exception {
        JSONObject profile = new JSONObject(member.toString());
        for (String key : PRIVATE) {
            profile.remove(key);
        }
        return profile;
    }

    public void startSession(Call call, JSONObject member) throws Exception {
        String session = UUID.randomUUID().toString();
        sessions.put(session, member.getString("id"));
        call.setCookies.add("SESSION=" + session + "; Path=/");
        call.member = member;
    }

    public JSONObject findMember(String account, String countryCode) throws Exception {
        for (JSONObject member : members.values()) {
            if (account.contains("@") ? account.equalsIgnoreCase(member.getString("email"))
                    : account.equals(member.getString("phone"))
                    && (countryCode.isEmpty() || countryCode.equals(member.getString("countryCode")))) {
                return member;
            }
        }
        return null;
    }

    public String languageName(String id, boolean chinese) {
        for (String[] language : languages) {
            if (language[0].equals(id)) {
                return chinese ? language[1] : language[2];
            }
        }
        return "";
    }

    public String areaName(String id, boolean chinese) {
        for (String[] country : countries) {
            if (country[2].equals(id)) {
                return chinese ? country[1] : country[0];
            }
        }
        return "";
    }

    public void bind(String deviceId, JSONObject member) throws Exception {
        JSONObject device = devices.computeIfAbsent(deviceId, id -> new JSONObject());
        JSONArray bound = device.optJSONArray("members");
        if (bound == null) {
            device.put("members", bound = new JSONArray());
        }
        for (int i = 0; i < bound.length(); i++) {
            if (bound.getString(i).equals(member.getString("id"))) {
                return;
            }
        }
        bound.put(member.getString("id"));
    }

    // ---- getting in ----

    /** Sends a registration code to a phone or mail address (kept in the outbox). */
    public JSONObject sendValidCode(Call call) throws Exception {
        String account = call.param("phone").isEmpty() ? call.param("email").toLowerCase() : call.param("phone");
        if (account.isEmpty()) {
            return fail("0001003", "Please enter a phone number or email address");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(account, code);
        outbox.add(account + ": " + code);
        codeAskedFor(call, account);
        return ok("");
    }

    /** Notes the account a code was asked for in the call's session (one is started for a device without). */
    public void codeAskedFor(Call call, String account) {
        String session = cookie(call.header("Cookie"), "SESSION");
        if (session.isEmpty()) {
            session = UUID.randomUUID().toString();
            call.setCookies.add("SESSION=" + session + "; Path=/");
        }
        codeAccounts.put(session, account);
    }

    public synchronized JSONObject register(Call call) throws Exception {
        String email = call.param("email").toLowerCase();
        String phone = call.param("phone");
        String account = phone.isEmpty() ? email : phone;
        if (account.isEmpty() || call.param("pwd").isEmpty()) {
            return fail("0001003", "Please enter your account and password");
        }
        if (findMember(account, call.param("countryCode")) != null) {
            return fail("0001001", "This account is already registered");
        }
        if (!call.param("verification").equals(codes.get(account))) {
            return fail("0001005", "The verification code is wrong");
        }
        if (call.param("nickname").isEmpty()) {
            return fail("0001006", "Please enter a nickname");
        }
        codes.remove(account);
        String id = imId();
        JSONObject member = new JSONObject().put("id", id).put("email", email).put("phone", phone)
                .put("countryCode", call.param("countryCode")).put("pwd", call.param("pwd"))
                .put("nickname", call.param("nickname")).put("avatar", "").put("cover", "")
                .put("nativeLangId", call.param("natLanId"))
                .put("nativeLang", languageName(call.param("natLanId"), call.chinese()))
                .put("learnLangsId", new JSONArray()).put("learnLangs", new JSONArray())
                .put("teachingState", "1").put("sex", "").put("age", "").put("birthday", "").put("desc", "")
                .put("atArea", "").put("fromArea", "").put("video", "").put("second", "").put("audio", "")
                .put("createTime", String.valueOf(System.currentTimeMillis())).put("lastEvaluationTime", "")
                .put("token", UUID.randomUUID().toString()).put("groupMsgTips", new JSONObject())
                .put("recruitRedPoint", false);
        members.put(id, member);
        startSession(call, member);
        if (!call.param("deviceId").isEmpty()) {
            bind(call.param("deviceId"), member);
        }
        return ok(new JSONObject().put("id", id).put("token", member.getString("token")));
    }

    public JSONObject login(Call call) throws Exception {
        JSONObject member = findMember(call.param("account").trim(), call.param("account").contains("@") ? "" : call.param("countryCode"));
        if (member == null || !member.getString("pwd").equals(call.param("pwd"))) {
            return fail("0001002", "Incorrect account or password");
        }
        member.put("token", UUID.randomUUID().toString());
        startSession(call, member);
        return ok(new JSONObject().put("id", member.getString("id")).put("token", member.getString("token")));
    }

    public JSONObject registerDevice(Call call) throws Exception {
        JSONObject device = devices.computeIfAbsent(call.param("deviceId"), id -> new JSONObject());
        for (String key : new String[]{"lang", "version", "timezone", "phoneType", "phoneOSVersion"}) {
            device.put(key, call.param(key));
        }
        return ok("");
    }

    public JSONObject bindDevice(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        bind(call.param("deviceId"), call.member);
        return ok("");
    }

    public JSONObject deviceBindMembers(Call call) throws Exception {
        JSONArray list = new JSONArray();
        JSONObject device = devices.get(call.param("deviceId"));
        JSONArray bound = device == null ? null : device.optJSONArray("members");
        for (int i = 0; bound != null && i < bound.length(); i++) {
            list.put(profileOf(members.get(bound.getString(i))));
        }
        return ok(list);
    }

    public JSONObject guestStatus(Call call) throws Exception {
        return ok(new JSONObject().put("guestStatus", settings.getString("guestStatus")));
    }

    public JSONObject countryCodes(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] country : countries) {
            list.put(new JSONObject().put("COUNTRY", country[0]).put("COUNTRY_CN", country[1]).put("COUNTRY_CODE", country[2])
                    .put("COUNTRY_SHORT_CUT", country[3]));
        }
        return ok(list);
    }

    public JSONObject languageList(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] language : languages) {
            list.put(new JSONObject().put("id", language[0]).put("name", call.chinese() ? language[1] : language[2]));
        }
        return ok(list);
    }

    public JSONObject topAreas(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] country : countries) {
            list.put(new JSONObject().put("id", country[2]).put("name", areaName(country[2], call.chinese())));
        }
        return ok(list);
    }

    /** The picture the app shows for a member or post without one of its own: a grey disc, drawn as a PNG. */
    public JSONObject defaultPicture(Call call) throws Exception {
        BufferedImage picture = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setColor(Color.LIGHT_GRAY);
        graphics.fillOval(0, 0, 48, 48);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        call.raw = png.toByteArray();
        return ok("");
    }

    /** The mail domains members registered with, as "@domain" completions. */
    public JSONObject emailComplete(Call call) throws Exception {
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject member : members.values()) {
            String email = member.getString("email");
            String domain = email.substring(email.indexOf('@') + 1);
            if (!email.isEmpty() && !seen.contains(domain)) {
                seen.add(domain);
                list.put("@" + domain);
            }
        }
        return ok(list);
    }

    public JSONObject imAccount(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        if (!call.member.has("userSig")) {
            call.member.put("userSig", UUID.randomUUID().toString());
        }
        return ok(new JSONObject().put("memberId", call.member.getString("id")).put("userSig", call.member.getString("userSig")));
    }

    /** Chat server (:8060): trades the login token for the Bearer token of /chat/*. */
    public JSONObject chatLogin(Call call) throws Exception {
        JSONObject member = members.get(call.param("userid"));
        if (member == null || !member.getString("token").equals(call.param("token"))) {
            return fail("401", "Invalid user or token");
        }
        String token = UUID.randomUUID().toString();
        chatTokens.put(token, member.getString("id"));
        return new JSONObject().put("success", true).put("token", token);
    }

    // ---- main screen start-up ----

    public JSONObject chatroomMaxLimit(Call call) throws Exception {
        return ok(settings.getInt("chatroomMaxLimit"));
    }

    /** A member is bound once the account has a phone or mail address, not only a third-party id. */
    public JSONObject binded(Call call) throws Exception {
        JSONObject member = members.get(call.param("memberId"));
        if (member == null) {
            return fail("0001004", "No such member");
        }
        return ok(new JSONObject().put("isBinded", !member.getString("phone").isEmpty() || !member.getString("email").isEmpty()));
    }

    public JSONObject lastVersion(Call call) throws Exception {
        if (releases.isEmpty()) {
            return fail("0009002", "No release published");
        }
        return ok(releases.get(releases.size() - 1));
    }

    public JSONObject groupMsgTips(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        return ok(call.member.getJSONObject("groupMsgTips"));
    }


    public List<JSONObject> mine(List<JSONObject> lessons, JSONObject member) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject lesson : lessons) {
            if (member.getString("id").equals(lesson.optString("sid")) || member.getString("id").equals(lesson.optString("rid"))) {
                list.add(lesson);
            }
        }
        return list;
    }

    // ---- home tab first loads ----

    /** One's own profile; the areas are kept as their ids and shown by name, the taught languages by name; the teaching qualification as cards carry it. */
    public JSONObject profile(Call call) throws Exception {
        if (call.member == null) {
            return notLoggedIn();
        }
        JSONArray teachLangs = new JSONArray();
        for (JSONObject taught : Records.where(lessons.teaching, "memberId", call.member.getString("id"))) {
            teachLangs.put(languageName(taught.getString("langId"), call.chinese()));
        }
        return ok(profileOf(call.member).put("fromAreaId", call.member.optString("fromArea"))
                .put("fromArea", areaName(call.member.optString("fromArea"), call.chinese()))
                .put("atArea", areaName(call.member.optString("atArea"), call.chinese())).put("teachLangs", teachLangs)
                .put("teachingQulification", people.card(call.member, call).getJSONObject("teachingQulification")
                        .put("selfIntroVideo", call.member.optString("video")).put("videoCover", call.member.optString("videoImg")))
                .put("educationExperiences", MeEndpoints.listOf(call.member, "educationExperiences"))
                .put("workExperiences", MeEndpoints.listOf(call.member, "workExperiences")));
    }

    public JSONObject learnLanguages(Call call) throws Exception {
        JSONObject member = call.param("mid").isEmpty() ? call.member : members.get(call.param("mid"));
        if (member == null) {
            return notLoggedIn();
        }
        JSONArray list = new JSONArray();
        JSONArray ids = member.getJSONArray("learnLangsId");
        for (int i = 0; i < ids.length(); i++) {
            list.put(new JSONObject().put("langId", ids.getString(i)).put("langName", languageName(ids.getString(i), call.chinese())));
        }
        return ok(list);
    }




    public JSONObject contestJoinInfo(Call call) throws Exception {
        return ok(new JSONObject().put("showReadAloud", settings.getBoolean("showReadAloud"))
                .put("showDrameVia", settings.getBoolean("showDrameVia")));
    }

    public JSONObject recruitRedPoint(Call call) throws Exception {
        return call.member == null ? notLoggedIn() : ok(new JSONObject().put("showPoint", call.member.getBoolean("recruitRedPoint")));
    }

    /** language id -> "Chinese name,English name" */
    public JSONObject languageTable(Call call) throws Exception {
        JSONObject table = new JSONObject();
        for (String[] language : languages) {
            table.put(language[0], language[1] + "," + language[2]);
        }
        return ok(table);
    }

    public JSONObject languageVersion(Call call) throws Exception {
        return ok(settings.getString("langVersion"));
    }

    public JSONObject radioStatus(Call call) throws Exception {
        return ok(new JSONObject().put("radioStatus", settings.getString("radioStatus")));
    }
}
