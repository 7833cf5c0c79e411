// Stand-in for the app's backend server (https://server.example/stringer_demo/...): a small in-memory
// HTTPS server, seeded from /stubserver/data.json, with its own test certificate for server.example
// (/stubserver/server.example.p12). The app reaches it through a small HTTP CONNECT proxy on the
// stub's port, set as the JVM's HTTPS proxy.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class StubServer {

    private static final String BASE = "/stringer_demo/";
    private static final String IMAGES = BASE + "images/";
    // The stand-in's own test certificate for server.example (keytool, RSA 2048, SAN dns:server.example).
    private static final String KEY_STORE = "/stubserver/server.example.p12";
    private static final String KEY_STORE_PASSWORD = "stringer-stub";

    // Shapes of data.json (Gson fills them by field name).
    static class User {
        int id;
        String user, passCode, name, email, mobile, gcmId;
        boolean pending;
        Map<String, String> profile;
    }

    static class City {
        int cityID;
        String cityName;
    }

    static class State {
        int stateID;
        String stateName;
        List<City> cities = new ArrayList<>();
    }

    static class BannerOption {
        int id;
        String option;
    }

    static class DeclineReason {
        int declineReasonID;
        String declineReasonName;
    }

    static class Payment {
        int uid;
        String campName, totalPaid, totalDue;
    }

    static class Task {
        int taskID, uid, startOffset, endOffset, confirmStatus, cost, popCode;
        Integer visitOffset;
        String location, cityName, latitude, longitude, imagePath, status;
        boolean done;
        // Filled while running (transient: not read from the data file).
        transient LocalDate start, end;
        transient String visitDate, latLng, declineReasonComments;
        transient int declineReasonID;
    }

    static class Data {
        List<User> users = new ArrayList<>();
        List<State> states = new ArrayList<>();
        List<BannerOption> banners = new ArrayList<>();
        List<DeclineReason> declineReasons = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
    }

    /** An answer with an HTTP error status and a {"msg": ...} body. */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Data data;
    private final Map<String, String> otps = new HashMap<>();
    private final Map<Integer, byte[][]> uploadedImages = new HashMap<>();
    private final List<String> imageHashes = new ArrayList<>();
    private HttpsServer server;
    private ServerSocket proxy;
    private final Set<Socket> tunnels = ConcurrentHashMap.newKeySet();
    private SSLContext ssl;
    private SSLSocketFactory previousSocketFactory;
    private boolean proxySet;

    private StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json");
        if (in == null) {
            throw new IllegalStateException("/stubserver/data.json is not on the class path");
        }
        data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        LocalDate startDay = LocalDate.now();
        for (Task task : data.tasks) {
            task.start = startDay.plusDays(task.startOffset);
            task.end = startDay.plusDays(task.endOffset);
            // The planned visit day until a visit is reported.
            task.visitDate = (task.visitOffset != null ? startDay.plusDays(task.visitOffset) : task.start).toString();
        }
    }

    /** Serves HTTPS on a free loopback port, behind a CONNECT proxy on the given one (0: a free port). */
    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        StubServer stub = new StubServer();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            stub.ssl = sslContext();
            stub.server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            stub.proxy = new ServerSocket();
            stub.proxy.setReuseAddress(true);
            stub.proxy.bind(new InetSocketAddress(loopback, port));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot serve on 127.0.0.1:" + port, e);
        }
        stub.server.setHttpsConfigurator(new HttpsConfigurator(stub.ssl));
        stub.server.createContext("/", stub::handle);
        stub.server.start();
        Thread accept = new Thread(stub::acceptTunnels, "stub-proxy");
        accept.setDaemon(true);
        accept.start();
        return stub;
    }

    /**
     * A TLS context that holds and trusts the test certificate. It takes the first provider: under
     * Robolectric that is Conscrypt, and the JDK's own TLS classes do not load while it is first.
     */
    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream(KEY_STORE)) {
            if (in == null) {
                throw new IllegalStateException(KEY_STORE + " is not on the class path");
            }
            keys.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        previousSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        proxySet = true;
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
            // Closing anyway.
        }
        // The server closes its end of every tunnel; each tunnel then ends once it has passed on what
        // the server wrote, so no answer is cut short. Those still open a second later are closed here.
        server.stop(0);
        long deadline = System.currentTimeMillis() + 1000;
        while (!tunnels.isEmpty() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        for (Socket tunnel : tunnels) {
            close(tunnel);
        }
        if (proxySet) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            HttpsURLConnection.setDefaultSSLSocketFactory(previousSocketFactory);
            proxySet = false;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        String keyStore = StubServer.class.getResource(KEY_STORE).getPath();
        System.out.println("Stub server listening on 127.0.0.1:" + stub.port());
        System.out.println("Point a JVM at it with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + stub.port()
                + " -Djavax.net.ssl.trustStore=" + keyStore + " -Djavax.net.ssl.trustStorePassword=" + KEY_STORE_PASSWORD
                + " (or curl -k -x http://127.0.0.1:" + stub.port() + " https://server.example/stringer_demo/...)");
        Thread.currentThread().join();
    }

    // The CONNECT proxy: each tunnel pipes bytes between the client and the HTTPS server.

    private void acceptTunnels() {
        try {
            while (true) {
                Socket client = proxy.accept();
                Thread tunnel = new Thread(() -> tunnel(client), "stub-tunnel");
                tunnel.setDaemon(true);
                tunnel.start();
            }
        } catch (IOException stopped) {
            // The proxy socket was closed.
        }
    }

    private void tunnel(Socket client) {
        tunnels.add(client);
        Socket upstream = null;
        try {
            String head = readHead(client.getInputStream());
            if (!head.startsWith("CONNECT ")) {
                client.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            tunnels.add(upstream);
            if (proxy.isClosed()) {
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Socket https = upstream;
            Thread back = new Thread(() -> pipe(https, client), "stub-tunnel");
            back.setDaemon(true);
            back.start();
            pipe(client, upstream);
        } catch (IOException closed) {
            // The client, the server or stop() ended the tunnel.
        } finally {
            close(client);
            if (upstream != null) {
                close(upstream);
            }
        }
    }

    /** The request head up to its blank line, read byte by byte so nothing after it is taken. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) {
            head.append((char) c);
        }
        return head.toString();
    }

    /** Copies until either side ends, then closes both so the other direction ends too. */
    private void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException closed) {
            // Ended by the other side or by stop().
        } finally {
            close(from);
            close(to);
        }
    }

    private void close(Socket socket) {
        tunnels.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }

    // Read-only views for tests.

    public synchronized int confirmStatusOf(int taskId) {
        Task task = findTask(taskId);
        return task == null ? -1 : task.confirmStatus;
    }

    public synchronized int declineReasonOf(int taskId) {
        Task task = findTask(taskId);
        return task == null ? -1 : task.declineReasonID;
    }

    public synchronized boolean isDone(int taskId) {
        Task task = findTask(taskId);
        return task != null && task.done;
    }

    public synchronized String otpFor(String email) {
        return otps.get(key(email));
    }

    public synchronized boolean hasUser(String email) {
        return findUser(email, null) != null;
    }

    // Request handling.

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        int status;
        try {
            if (path.startsWith(IMAGES) && "GET".equals(exchange.getRequestMethod())) {
                status = sendPng(exchange, path.substring(IMAGES.length()));
            } else {
                params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                status = send(exchange, 200, route(path, params).toString());
            }
        } catch (ApiError e) {
            JsonObject body = new JsonObject();
            body.addProperty("msg", e.getMessage());
            status = send(exchange, e.status, body.toString());
        } catch (RuntimeException e) {
            JsonObject body = new JsonObject();
            body.addProperty("msg", "Server error: " + e);
            status = send(exchange, 500, body.toString());
        }
        System.out.println("[stub] " + exchange.getRequestMethod() + " " + path + " " + summary(params) + " -> " + status);
    }

    private JsonObject route(String path, Map<String, String> p) {
        String endpoint = path.startsWith(BASE) ? path.substring(BASE.length()) : "";
        switch (endpoint) {
            case "applogin": return login(p);
            case "appdashboard": return dashboard(p);
            case "appTaskDetail": return taskJson(requireTask(intParam(p, "TaskId")));
            case "appTaskConfirm":
            case "appTasksConfirms": return confirm(p);
            case "declineTaskReason": return list("declineTaskReason", data.declineReasons);
            case "appGetBanners": return list("bannerlist", data.banners);
            case "allStates": return states();
            case "getCities": return cities(intParam(p, "stateName"));
            case "taskImageHashNumber": return list("taskImageHashNumber", imageHashes);
            case "appUploadTaskImage": return upload(p);
            case "appPayment": return payment(intParam(p, "UID"));
            case "getOTP": return otp(p);
            case "registrationStringerDone": return register(p);
            default: throw new ApiError(404, "Unknown endpoint " + path);
        }
    }

    private JsonObject login(Map<String, String> p) {
        String name = param(p, "User");
        String passCode = param(p, "PassCode");
        JsonObject out = new JsonObject();
        for (User user : data.users) {
            if (!user.pending && name.equals(user.user) && passCode.equals(user.passCode)) {
                user.gcmId = p.get("GCMID");
                out.addProperty("Uid", user.id);
                out.addProperty("msg", "Login successful");
                return out;
            }
        }
        out.addProperty("Uid", -1);
        out.addProperty("msg", "Invalid username or password");
        return out;
    }

    private JsonObject dashboard(Map<String, String> p) {
        int uid = intParam(p, "UID");
        LocalDate today = LocalDate.now();
        JsonArray todays = new JsonArray();
        JsonArray upcoming = new JsonArray();
        JsonArray past = new JsonArray();
        for (Task task : data.tasks) {
            if (task.uid != uid) {
                continue;
            }
            if (task.done || task.end.isBefore(today)) {
                past.add(taskJson(task));
            } else if (task.start.isAfter(today)) {
                upcoming.add(taskJson(task));
            } else {
                todays.add(taskJson(task));
            }
        }
        JsonObject out = new JsonObject();
        out.add("todaysTask", todays);
        out.add("upcommingTask", upcoming);
        out.add("pastTask", past);
        return out;
    }

    private JsonObject taskJson(Task task) {
        JsonObject out = new JsonObject();
        out.addProperty("taskID", task.taskID);
        out.addProperty("taskStartDate", task.start.toString());
        out.addProperty("taskEndDate", task.end.toString());
        out.addProperty("Uid", task.uid);
        out.addProperty("Status", task.status);
        out.addProperty("confirmStatus", task.confirmStatus);
        out.addProperty("imagePath", task.imagePath);
        out.addProperty("cost", task.cost);
        out.addProperty("location", task.location);
        out.addProperty("pop_code", task.popCode);
        out.addProperty("cityName", task.cityName);
        out.addProperty("latitude", task.latitude);
        out.addProperty("longitude", task.longitude);
        out.addProperty("Vizitdate", task.visitDate);
        out.addProperty("LATLNG", task.latLng);
        return out;
    }

    private JsonObject confirm(Map<String, String> p) {
        String taskIds = param(p, "Taskid");
        int statusConfirm = intParam(p, "statusConfirm");
        int reasonId = p.containsKey("declineReasonID") ? intParam(p, "declineReasonID") : 0;
        List<Task> tasks = new ArrayList<>();
        for (String id : taskIds.split(",")) {
            if (!id.isBlank()) {
                tasks.add(requireTask(toInt("Taskid", id.trim())));
            }
        }
        if (tasks.isEmpty()) {
            throw new ApiError(400, "No task id given");
        }
        for (Task task : tasks) {
            task.confirmStatus = statusConfirm;
            task.declineReasonID = reasonId;
            task.declineReasonComments = p.get("declineReasonComments");
        }
        JsonObject out = new JsonObject();
        out.addProperty("taskID", taskIds);
        out.addProperty("statusConfirm", statusConfirm);
        return out;
    }

    private JsonObject states() {
        JsonArray states = new JsonArray();
        for (State state : data.states) {
            JsonObject item = new JsonObject();
            item.addProperty("stateID", state.stateID);
            item.addProperty("stateName", state.stateName);
            states.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("allStates", states);
        return out;
    }

    private JsonObject cities(int stateId) {
        for (State state : data.states) {
            if (state.stateID == stateId) {
                return list("getCities", state.cities);
            }
        }
        throw new ApiError(404, "Unknown state " + stateId);
    }

    private JsonObject upload(Map<String, String> p) {
        Task task = requireTask(intParam(p, "TaskId"));
        byte[] longShot = decodeImage(p, "FileNameL");
        byte[] closeShot = decodeImage(p, "FileNameC");
        String hashL = param(p, "HashL");
        String hashS = param(p, "HashS");
        if (!sha256(longShot).equals(hashL) || !sha256(closeShot).equals(hashS)) {
            throw new ApiError(400, "Image hash does not match");
        }
        uploadedImages.put(task.taskID, new byte[][] {longShot, closeShot});
        for (String hash : new String[] {hashL, hashS}) {
            if (!imageHashes.contains(hash)) {
                imageHashes.add(hash);
            }
        }
        task.done = true;
        task.status = p.get("status");
        task.latLng = p.get("location");
        task.visitDate = p.get("Vizitdate");
        return new JsonObject();
    }

    private byte[] decodeImage(Map<String, String> p, String name) {
        try {
            return Base64.getMimeDecoder().decode(param(p, name));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, name + " is not valid base64");
        }
    }

    /** Standard SHA-256 hex text, as the app's CommonUtils.sha256OfFile: two lowercase hex digits per byte. */
    static String sha256(byte[] bytes) {
        try {
            StringBuilder text = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                text.append(String.format("%02x", 0xFF & b));
            }
            return text.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject payment(int uid) {
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal due = BigDecimal.ZERO;
        List<Payment> details = new ArrayList<>();
        for (Payment payment : data.payments) {
            if (payment.uid == uid) {
                paid = paid.add(new BigDecimal(payment.totalPaid));
                due = due.add(new BigDecimal(payment.totalDue));
                details.add(payment);
            }
        }
        if (details.isEmpty()) {
            throw new ApiError(404, "No transactions found");
        }
        JsonArray detail = new JsonArray();
        for (Payment payment : details) {
            JsonObject item = new JsonObject();
            item.addProperty("campName", payment.campName);
            item.addProperty("totalPaid", payment.totalPaid);
            item.addProperty("totalDue", payment.totalDue);
            detail.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalAmountPaid", paid.toPlainString());
        out.addProperty("totalAmountDue", due.toPlainString());
        out.add("totalAmountDetail", detail);
        return out;
    }

    private JsonObject otp(Map<String, String> p) {
        String email = param(p, "email");
        String mobile = param(p, "mobile");
        String message;
        if (findUser(email, mobile) != null) {
            message = "Already Stringer";
        } else {
            String code = String.valueOf(1000 + random.nextInt(9000));
            otps.put(key(email), code);
            System.out.println("OTP for " + email + " / " + mobile + ": " + code);
            message = "Sucess";
        }
        return wrapMessage("stringerOTPDetails", message);
    }

    private JsonObject register(Map<String, String> p) {
        String email = param(p, "email");
        String expected = otps.get(key(email));
        if (expected == null || !expected.equals(param(p, "verifyOTP").trim())) {
            return wrapMessage("regisDone", "Invalid OTP");
        }
        otps.remove(key(email));
        User user = new User();
        user.id = data.users.stream().mapToInt(u -> u.id).max().orElse(0) + 1;
        user.name = p.get("fName");
        user.email = email;
        user.mobile = p.get("mobile");
        user.pending = true;
        user.profile = new LinkedHashMap<>(p);
        user.profile.remove("verifyOTP");
        data.users.add(user);
        System.out.println("Pending stringer " + user.id + " registered: " + user.name + " <" + email + ">");
        return wrapMessage("regisDone", "Registration Sucess");
    }

    // Helpers.

    private JsonObject wrapMessage(String name, String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add(name, inner);
        return out;
    }

    private JsonObject list(String name, List<?> items) {
        JsonObject out = new JsonObject();
        out.add(name, gson.toJsonTree(items));
        return out;
    }

    private Task findTask(int taskId) {
        for (Task task : data.tasks) {
            if (task.taskID == taskId) {
                return task;
            }
        }
        return null;
    }

    private Task requireTask(int taskId) {
        Task task = findTask(taskId);
        if (task == null) {
            throw new ApiError(404, "Unknown task " + taskId);
        }
        return task;
    }

    private User findUser(String email, String mobile) {
        for (User user : data.users) {
            if (key(email).equals(key(user.email)) || (mobile != null && mobile.trim().equals(user.mobile))) {
                return user;
            }
        }
        return null;
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase();
    }

    private static String param(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null) {
            throw new ApiError(400, "Missing parameter " + name);
        }
        return value;
    }

    private static int intParam(Map<String, String> p, String name) {
        return toInt(name, param(p, name).trim());
    }

    private static int toInt(String name, String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Parameter " + name + " is not a number: " + value);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    /** The parameters for the log line, long values (images) cut short. */
    private static String summary(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = e.getValue().replaceAll("[\\r\\n]", "");
            text.append(text.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(value.length() > 40 ? value.substring(0, 40) + "...(" + value.length() + " chars)" : value);
        }
        return text.toString();
    }

    private static int send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(exchange, status, body);
        return status;
    }

    /** A placeholder picture: one solid colour chosen from the file name. */
    private static int sendPng(HttpExchange exchange, String name) throws IOException {
        BufferedImage image = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((name.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        write(exchange, 200, png.toByteArray());
        return 200;
    }

    private static void write(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
