// Server replacement for the shop's backend and its push server: HTTP on the JDK's server, push on netty-socketio, state in Shop.
package com.example.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.ConnectListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ShopServer {
    final String secret = UUID.randomUUID().toString();
    private HttpServer http;
    private SocketIOServer push;
    private ExecutorService pool;
    private ScheduledExecutorService timer;
    private String baseUrl, pushUrl;
    private volatile Shop shop;

    /** Starts both servers on 127.0.0.1; a port of 0 takes any free port. */
    public static ShopServer start(int httpPort, int pushPort) {
        ShopServer s = new ShopServer();
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            s.http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
            s.pool = Executors.newFixedThreadPool(8);
            s.timer = Executors.newSingleThreadScheduledExecutor();
            s.http.setExecutor(s.pool);
            s.http.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange ex) throws IOException {
                    s.serve(ex);
                }
            });
            s.http.start();
            s.baseUrl = "http://127.0.0.1:" + s.http.getAddress().getPort();
            if (pushPort == 0) {
                try (ServerSocket free = new ServerSocket(0, 1, local)) {
                    pushPort = free.getLocalPort();
                }
            }
            Configuration cfg = new Configuration();
            cfg.setHostname("127.0.0.1");
            cfg.setPort(pushPort);
            s.push = new SocketIOServer(cfg);
            s.push.addConnectListener(new ConnectListener() {
                @Override
                public void onConnect(SocketIOClient client) {
                    String id = client.getHandshakeData().getSingleUrlParam("userId");
                    if (id != null && !id.isEmpty()) client.joinRoom("u" + id);
                    System.out.println("[push] connected, userId=" + id);
                }
            });
            s.push.start();
            s.pushUrl = "http://127.0.0.1:" + pushPort;
            s.shop = new Shop(s, s.baseUrl);
        } catch (IOException e) {
            s.stop();
            throw new IllegalStateException(e);
        }
        System.out.println("[shop] server " + s.baseUrl + ", push " + s.pushUrl);
        return s;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String pushUrl() {
        return pushUrl;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (push != null) push.stop();
        if (pool != null) pool.shutdownNow();
        if (timer != null) timer.shutdownNow();
    }

    /** Back to the seed state: no members, fresh periods. */
    public void reset() {
        shop = new Shop(this, baseUrl);
    }

    /** The last code the SMS gateway stand-in sent to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (shop) {
            String[] s = shop.sms.get(phone);
            return s == null ? null : s[0];
        }
    }

    private Shop.Member member(String who) {
        for (Shop.Member x : shop.members)
            if (who.equals(x.phone) || who.equals(x.qq) || who.equals(x.wx)) return x;
        return null;
    }

    /** The id the app stores as "id" for the member with this phone (or QQ openid / WeChat code), or null. */
    public String memberId(String who) {
        synchronized (shop) {
            Shop.Member x = member(who);
            return x == null ? null : x.id;
        }
    }

    public int beans(String who) {
        synchronized (shop) {
            return member(who).beans;
        }
    }

    public int addressCount(String who) {
        synchronized (shop) {
            return member(who).addresses.size();
        }
    }

    /** The newest payment order (recharge or purchase shortfall) of the member, or null. */
    public String lastOrderNo(String who) {
        synchronized (shop) {
            Shop.Order last = null;
            for (Shop.Order o : shop.orders.values())
                if (o.m == member(who) && (last == null || o.no.compareTo(last.no) > 0)) last = o;
            return last == null ? null : last.no;
        }
    }

    /** The prize record of a drawn period, as findExchangeRecord gives it, or null. */
    public Map<String, Object> exchange(String commodityId, String betPeriods) {
        synchronized (shop) {
            Shop.Commodity c = shop.commodity(commodityId);
            Shop.Period p = c == null ? null : shop.period(c, betPeriods);
            return p == null || p.exchange == null ? null : shop.exchangeBean(p.exchange);
        }
    }

    /** The back office approves the claim of this period's prize now (goods get shipped). */
    public void review(String commodityId, String betPeriods) {
        synchronized (shop) {
            shop.review(shop.period(shop.commodity(commodityId), betPeriods).exchange);
        }
    }

    /** The back office gives a member a red packet (redType 1001 direct, 1002 from fullNumber beans up). */
    public void addRedPacket(String who, int balance, String redType, int fullNumber) {
        synchronized (shop) {
            member(who).reds.add(Shop.m("id", shop.nextId(), "redBalance", Shop.s(balance), "redType", redType,
                    "fullNumber", Shop.s(fullNumber)));
        }
    }

    /** The back office puts a copy of commodity copyOf on sale under a new id and this name; returns the id. */
    public String addCommodity(String copyOf, String name) {
        synchronized (shop) {
            Shop.Commodity c = Shop.GSON.fromJson(Shop.GSON.toJson(shop.commodity(copyOf)), Shop.Commodity.class);
            c.id = Shop.s(shop.commodities.size() + 1);
            c.name = name;
            c.periods = new java.util.ArrayList<>();
            shop.openPeriod(c, 1);
            shop.commodities.add(c);
            return c.id;
        }
    }

    /** From now on every JSON endpoint answers with this code ("8888" maintenance, another a failure); null ends it. */
    public void setDown(String code) {
        synchronized (shop) {
            shop.down = code;
        }
    }

    /** The push server ends every open session, as its side does on a restart. */
    public void endPushSessions() {
        for (SocketIOClient client : push.getAllClients()) client.disconnect();
    }

    /** The back office locks the member's account (its logins and password change answer 7777). */
    public void lock(String who) {
        synchronized (shop) {
            member(who).locked = true;
        }
    }

    /** Time passes for the SMS code last sent to this phone: it runs out, and a new one may be asked for. */
    public void expireSmsCode(String phone) {
        synchronized (shop) {
            shop.sms.get(phone)[2] = Shop.s(System.currentTimeMillis() - Shop.SMS_TTL - 1);
        }
    }

    /** The id of the member who invited this one (sent at registration or first sign-in), or null. */
    public String referrer(String who) {
        synchronized (shop) {
            return member(who).referrer;
        }
    }

    /** Countdown of a normal (lotterySpeed 1001) draw, for periods that fill from now on. */
    public void setCountdownMs(long ms) {
        synchronized (shop) {
            shop.countdownMs = ms;
        }
    }

    void scheduleSettle(long delayMs) {
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                shop.settle();
            }
        }, delayMs + 20, TimeUnit.MILLISECONDS);
    }

    void push(String userId, Object payload) {
        push.getRoomOperations("u" + userId).sendEvent("push", payload);
    }

    static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
            else if (!pair.isEmpty()) p.put(decode(pair), "");
        }
    }

    /** Reads a multipart body into p; returns the bytes of the file part, if any. */
    private static byte[] multipart(byte[] body, String type, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : all.split(boundary)) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            int n = head.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            if (head.contains("filename=")) file = data.getBytes(StandardCharsets.ISO_8859_1);
            else p.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return file;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
            Map<String, String> p = new LinkedHashMap<>();
            form(raw, p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] file = null;
            if (ctype != null && ctype.startsWith("multipart/form-data")) file = multipart(body, ctype, p);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), p);
            p.put("_ip", ex.getRemoteAddress().getAddress().getHostAddress());
            Shop s = shop;
            s.settle();
            String out, type = "application/json;charset=utf-8";
            byte[] bytes = null;
            if (path.startsWith("/upload/img/")) {
                InputStream in = ShopServer.class.getResourceAsStream("img/" + path.substring(12));
                if (in != null) bytes = in.readAllBytes();
                type = "image/png";
                out = null;
            } else if (path.startsWith("/upload/head/")) {
                synchronized (s) {
                    bytes = s.uploads.get(path);
                }
                type = "image/png";
                out = null;
            } else if (path.equals("/imgUploadify/imgUploadifyAction")) {
                out = s.upload(file);
            } else if (path.equals("/myCollectionController/notify")) {
                out = s.notifyPaid(p);
                type = "text/plain;charset=utf-8";
            } else if ((out = s.handle(path, p)) == null) {
                out = s.page(path, p, raw);
                type = "text/html;charset=utf-8";
            }
            if (out != null) bytes = out.getBytes(StandardCharsets.UTF_8);
            System.out.println("[http] " + ex.getRequestMethod() + " " + path + (bytes == null ? " 404"
                    : type.startsWith("application/json") ? " " + out.substring(0, Math.min(out.length(), 24)) : ""));
            int status = bytes == null ? 404 : 200;
            if (bytes == null) {
                bytes = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    /** Starts on the given ports (default 8080 and 9999) and prints the two URLs. */
    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Integer.parseInt(args[1]) : 9999);
        System.out.println("shop.base.url=" + s.baseUrl());
        System.out.println("shop.push.url=" + s.pushUrl());
    }
}
