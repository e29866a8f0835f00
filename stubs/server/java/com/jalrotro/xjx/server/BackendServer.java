package com.jalrotro.xjx.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the paths of the app's HttpApi from state it keeps in memory (users and sessions, SMS and
 * picture codes, addresses, orders, loans, coupons, sign-in days...) and from the mall data in
 * products.json. Answers are {"code":"0","message":...,"data":...,"time":0}; "-1" is an error
 * shown to the user and "-2" asks for login. Payment is a billing service that never completes:
 * every order stays unpaid. GETs of other paths get a plain HTML page (the web views' pages).
 *
 * <pre>
 * BackendServer server = BackendServer.start();
 * String base = server.baseUrl();          // "http://127.0.0.1:PORT/"
 * String sms = server.lastSmsCode(phone);  // there is no SMS gateway
 * String pic = server.lastCaptchaCode();   // the digits of the latest picture captcha
 * server.stop();
 * </pre>
 */
public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    final Store store = new Store();
    final Catalog catalog = Catalog.load();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        AccountApi.register(this);
        MallApi.register(this);
        LendApi.register(this);
        MyApi.register(this);
        AuthApi.register(this);
    }

    /** Starts a server on an ephemeral port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            BackendServer s = new BackendServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- test hooks: what a real server would send out of band ----

    /** The latest SMS code sent to the phone (register, SMS login, reset, trade password), or null. */
    public synchronized String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The digits of the latest picture captcha issued, or null. */
    public synchronized String lastCaptchaCode() {
        return store.lastCaptchaKey == null ? null : store.captchas.get(store.lastCaptchaKey);
    }

    /** The digits of the picture captcha with this key (the key the app sends back), or null. */
    public synchronized String captchaCode(String key) {
        return store.captchas.get(key);
    }

    /** The uid of the registered phone, or -1. */
    public synchronized int userId(String phone) {
        Store.User u = store.userByPhone(phone);
        return u == null ? -1 : u.uid;
    }

    /** Registers a user directly (as if registered earlier); answers the uid. */
    public synchronized int addUser(String phone, String password) {
        Store.User u = store.userByPhone(phone);
        return (u != null ? u : store.register(phone, password)).uid;
    }

    /**
     * Marks the registered user's core verification items (personal information, contacts,
     * operator) done, binds one bank card and sets the trade password "123456", as the
     * verification screens and the bind-card page would.
     */
    public synchronized void verifyUser(String phone) {
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            throw new IllegalArgumentException("not registered: " + phone);
        }
        if (u.realname.isEmpty()) {
            u.realname = "张三";
            u.idNumber = "11010119900307123X";
        }
        for (String item : new String[]{"personal", "contacts", "operator"}) {
            if (!u.verified.containsKey(item)) {
                u.verified.put(item, new LinkedHashMap<String, String>());
            }
        }
        if (u.cards.isEmpty()) {
            MyApi.bind(this, u, "1", "6222020200112233445");
        }
        if (u.payPassword == null) {
            u.payPassword = "123456";
        }
    }

    /** True while the session is open (logout ends it). */
    public synchronized boolean isSession(String sessionid) {
        return sessionid != null && store.sessions.containsKey(sessionid);
    }

    /** The user's uploaded locations (credit-info/upload-location), oldest first. */
    public synchronized java.util.List<Map<String, String>> locations(String phone) {
        Store.User u = store.userByPhone(phone);
        return u == null ? new java.util.ArrayList<Map<String, String>>() : new java.util.ArrayList<>(u.locations);
    }

    /** How many index/daily-activity requests arrived (logged in or not). */
    public synchronized int dailyActivityCount() {
        return store.dailyActivities;
    }

    /** The latest device report's fields (query and form), or null. */
    public synchronized Map<String, String> lastDeviceReport() {
        return store.deviceReports.isEmpty() ? null : store.deviceReports.get(store.deviceReports.size() - 1);
    }

    /**
     * Ships the order (status 24, to be received), as the warehouse would out of band; a test
     * fixture only: no request of the app can do this, and payment itself never completes.
     */
    public synchronized void shipOrder(long orderId) {
        for (Store.User u : store.usersByPhone.values()) {
            for (Store.Order o : u.orders) {
                if (o.id == orderId) {
                    o.status = Store.ORDER_TO_RECEIVE;
                }
            }
        }
    }

    /** Sets the state of the user's latest small loan (loanInfos.status: 9 repaying, 10 overdue...). */
    public synchronized void setLoanStatus(String phone, int statusCode) {
        Store.Loan l = LendApi.latest(store.userByPhone(phone), false);
        if (l != null) {
            l.statusCode = statusCode;
            l.status = statusCode == 9 ? "还款中" : statusCode == 10 ? "已逾期" : l.status;
        }
    }

    /** Feedback texts received, oldest first. */
    public synchronized java.util.List<String> feedbackTexts() {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (Map<String, Object> f : store.feedback) {
            out.add(String.valueOf(f.get("content")));
        }
        return out;
    }

    /** Number of device reports received. */
    public synchronized int deviceReportCount() {
        return store.deviceReports.size();
    }

    /** Switches the main screen's tabs (ad/getAd flags); all are on by default. */
    public synchronized void setMainTabs(boolean installmentMall, boolean wallet, boolean discover) {
        store.mainTabs = new boolean[]{installmentMall, wallet, discover};
    }

    /** Offers the start-up activity pop-up (off by default). */
    public synchronized void setActivityPopup(boolean show) {
        store.popup = show;
    }

    // ---- wiring ----

    /** Registers an endpoint; the path is as HttpApi writes it (repeated slashes folded). */
    void on(String path, Handler h) {
        routes.put(path.replaceAll("/+", "/"), h);
    }

    /** An absolute URL on this server for a path relative to its root. */
    String url(String path) {
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return baseUrl() + path.replaceAll("^/", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req req = new Req(ex);
            synchronized (this) {
                req.user = req.sessionId == null ? null : store.sessions.get(req.sessionId);
                Handler h = routes.get(req.path);
                if (h != null) {
                    answer(ex, 200, req, h);
                } else if (req.path.startsWith("img/") && req.path.endsWith(".png")) {
                    String[] parts = req.path.split("/");
                    String rgb = parts.length > 2 && parts[1].matches("[0-9A-Fa-f]{6}") ? parts[1] : "B0BEC5";
                    send(ex, 200, "image/png", Png.solid(rgb, 240, 240));
                } else if (req.path.startsWith("captcha/") && req.path.endsWith(".png")) {
                    String code = store.captchas.get(req.path.substring(8, req.path.length() - 4));
                    send(ex, code == null ? 404 : 200, "image/png", Png.digits(code == null ? "0000" : code));
                } else if (isPage(ex, req)) {
                    send(ex, 200, req.path.endsWith(".js") ? "application/javascript; charset=utf-8" : "text/html; charset=utf-8",
                            Pages.html(this, req).getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(ex, 404, Json.obj("code", "-1", "message", "接口不存在: " + req.path, "time", 0));
                }
            }
        } catch (RuntimeException e) {
            sendJson(ex, 500, Json.obj("code", "-1", "message", "服务器异常: " + e, "time", 0));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, int status, Req req, Handler h) throws IOException {
        Map<String, Object> out;
        try {
            Object data = h.handle(req);
            String message = "success";
            if (data instanceof Answer) {
                message = ((Answer) data).message;
                data = ((Answer) data).data;
            }
            out = Json.obj("code", "0", "message", message);
            out.put("data", data);
            out.put("time", 0);
        } catch (ApiError e) {
            out = Json.obj("code", e.code, "message", e.getMessage(), "time", 0);
        }
        sendJson(ex, status, out);
    }

    /** API paths are answered in JSON (404 when unknown); other GETs are web pages. */
    private static boolean isPage(HttpExchange ex, Req req) {
        String accept = ex.getRequestHeaders().getFirst("Accept");
        if (accept != null && accept.contains("text/html")) {
            return true;
        }
        return "GET".equals(req.method) && !req.path.matches(
                "(credit-[a-z]+|cashman-web/service|loanark-web|refactoruser|coupon|picture|jsaward|cms|ad"
                        + "|index|userLoginLog|loginSendSmsCodeController|bigAmount-user)/.*");
    }

    private void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Data with its own success message. */
    static final class Answer {
        final String message;
        final Object data;

        Answer(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    static Answer answer(String message, Object data) {
        return new Answer(message, data);
    }
}
