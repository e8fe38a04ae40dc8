// Server replacement (stand-in for the shop's backend): members, catalogue, periods, draws, prizes, beans, addresses, orders, in memory.
package com.example.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Shop {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long SMS_TTL = 5 * 60 * 1000L, SMS_GAP = 60 * 1000L;

    static class Commodity {
        String id, name, parameter, type, typeRegion, typeRegionStatus, lotterySpeed, img, flag, selectRecycling,
                numberChange, content, details, defaultValue, defaultValue1, defaultValue2, defaultValue3, defaultValue4;
        int participateCount, stock;
        transient List<Period> periods = new ArrayList<>();
    }

    static class Period {
        Commodity c;
        int no, sold;
        List<Buy> buys = new ArrayList<>();
        List<Buy> plist;
        long fullTime, drawAt, drawTime, sumA;
        boolean drawn;
        String luckNo;
        Buy winner;
        Exchange exchange;
    }

    static class Buy {
        String id, ip;
        Member m;
        Period p;
        List<String> numbers = new ArrayList<>();
        long time;
    }

    static class Member {
        String id, memberId, phone = "", password, nickname = "", head, headState = "1001", nickState = "1001",
                qq, wx, referrer, token;
        int beans;
        boolean locked;
        List<Map<String, Object>> addresses = new ArrayList<>(), ledger = new ArrayList<>(), payees = new ArrayList<>();
        List<Map<String, Object>> reds = new ArrayList<>();
        Order lastBuyOrder;
    }

    static class Exchange {
        String id, shopState = "1005", examineState = "1001", recipientState = "1001", state = "1001",
                consignee = "", phoneNumber = "", provinceCityDistrict = "", receivingAddress = "", logisticsName = "",
                logisticsNo = "", mobile = "", alipayNickName = "", recipient = "";
        long exchangeTime;
        Period p;
        Member m;
    }

    static class Order {
        String no;
        Member m;
        int money;
        boolean paid;
    }

    final String base;
    final ShopServer server;
    final JsonObject seed;
    final List<Commodity> commodities = new ArrayList<>();
    final List<Member> members = new ArrayList<>();
    final List<Buy> allBuys = new ArrayList<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();   // phone -> {code, flag, sentAt, used}
    final Map<String, byte[]> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long countdownMs, reviewMs;
    String down;   // while set, every JSON endpoint answers this code (8888: maintenance)
    int formulaCount, seq = 0;

    Shop(ShopServer server, String base) {
        this.server = server;
        this.base = base;
        seed = GSON.fromJson(new InputStreamReader(ShopServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        countdownMs = seed.get("countdownMs").getAsLong();
        reviewMs = seed.get("reviewMs").getAsLong();
        formulaCount = seed.get("formulaCount").getAsInt();
        for (Commodity c : GSON.fromJson(seed.get("commodities"), Commodity[].class)) {
            c.periods = new ArrayList<>();
            openPeriod(c, 1);
            commodities.add(c);
        }
    }

    // ---------- helpers ----------

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String env(String code, String msg, Object result) {
        return GSON.toJson(m("code", code, "msg", msg, "result",
                result == null ? "" : result instanceof String ? result : GSON.toJson(result)));
    }

    static String ok(Object result) {
        return env("1001", "", result);
    }

    static String fail(String code, String msg) {
        return env(code, msg, null);
    }

    static String s(long v) {
        return String.valueOf(v);
    }

    static String gsonDate(long t) {
        return new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.ENGLISH).format(t);
    }

    static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    String img(String name) {
        return base + "/upload/img/" + name + ".png";
    }

    String nextId() {
        return s(++seq);
    }

    static <T> List<T> slice(List<T> all, Map<String, String> p, int dflt) {
        int size = Math.max(1, num(p.getOrDefault("size", ""), dflt));
        int from = (Math.max(1, num(p.getOrDefault("page", ""), 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    Member byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Member x : members) if (token.equals(x.token)) return x;
        return null;
    }

    Member byId(String id) {
        for (Member x : members) if (x.id.equals(id) || x.memberId.equals(id)) return x;
        return null;
    }

    Member byPhone(String phone) {
        for (Member x : members) if (!x.phone.isEmpty() && x.phone.equals(phone)) return x;
        return null;
    }

    Commodity commodity(String id) {
        for (Commodity c : commodities) if (c.id.equals(id)) return c;
        return null;
    }

    static String display(Member x) {
        if (!x.nickname.isEmpty()) return x.nickname;
        return x.phone.length() == 11 ? x.phone.substring(0, 3) + "****" + x.phone.substring(7) : x.memberId;
    }

    static int price(Commodity c) {
        return "1002".equals(c.typeRegionStatus) ? num(c.typeRegion, 1) : 1;
    }

    static Period current(Commodity c) {
        return c.periods.get(c.periods.size() - 1);
    }

    static boolean onSale(Commodity c) {
        Period p = current(c);
        return p.sold < c.participateCount;
    }

    Period period(Commodity c, String betPeriods) {
        if (betPeriods == null || betPeriods.isEmpty()) return current(c);
        for (Period p : c.periods) if (s(p.no).equals(betPeriods)) return p;
        return null;
    }

    void openPeriod(Commodity c, int no) {
        Period p = new Period();
        p.c = c;
        p.no = no;
        c.periods.add(p);
    }

    void ledger(Member x, String state, String flag, int number) {
        x.ledger.add(0, m("state", state, "flag", flag, "number", s(number), "addTime", gsonDate(System.currentTimeMillis())));
    }

    Member newMember() {
        Member x = new Member();
        x.id = s(members.size() + 1);
        x.memberId = s(100000 + members.size() + 1);
        x.head = img("head");
        members.add(x);
        return x;
    }

    String login(Member x) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte v : b) t.append(String.format("%02x", v));
        x.token = t.toString();
        String userName = x.phone.isEmpty() ? display(x) : x.phone;
        Map<String, Object> data = m("id", x.id, "token", x.token, "userName", userName, "headPic", x.head, "mobile", x.phone);
        Map<String, Object> body = m("code", "1001", "msg", "success", "result", GSON.toJson(data));
        body.putAll(data);
        return GSON.toJson(body);
    }

    // ---------- draws ----------

    /** Draws every full period whose countdown has run out. */
    synchronized void settle() {
        long now = System.currentTimeMillis();
        for (Commodity c : commodities)
            for (Period p : c.periods)
                if (p.fullTime > 0 && !p.drawn && now >= p.drawAt) draw(p);
    }

    void fill(Period p) {
        Commodity c = p.c;
        p.fullTime = System.currentTimeMillis();
        int n = Math.min(formulaCount, allBuys.size());
        p.plist = new ArrayList<>(allBuys.subList(allBuys.size() - n, allBuys.size()));
        Collections.reverse(p.plist);
        SimpleDateFormat hms = new SimpleDateFormat("HHmmssSSS");
        for (Buy b : p.plist) p.sumA += Long.parseLong(hms.format(b.time));
        p.luckNo = s(10000001L + p.sumA % c.participateCount);
        for (Buy b : p.buys) if (b.numbers.contains(p.luckNo)) p.winner = b;
        c.stock--;
        if (c.stock > 0) openPeriod(c, p.no + 1);
        System.out.println("[shop] period " + c.id + "/" + p.no + " full, lucky number " + p.luckNo);
        if ("1002".equals(c.lotterySpeed)) {
            p.drawAt = p.fullTime;
            draw(p);
        } else {
            p.drawAt = p.fullTime + countdownMs;
            server.scheduleSettle(countdownMs);
        }
    }

    void draw(Period p) {
        p.drawn = true;
        p.drawTime = System.currentTimeMillis();
        Exchange e = new Exchange();
        e.id = nextId();
        e.p = p;
        e.m = p.winner.m;
        p.exchange = e;
        System.out.println("[shop] drawn " + p.c.id + "/" + p.no + ": member " + e.m.id + " wins with " + p.luckNo);
        server.push(e.m.id, m("message", m("productCommodBean", productBean(p, e.m.id))));
    }

    // ---------- beans the app parses ----------

    Map<String, Object> commodityBean(Commodity c, Period p) {
        return m("id", c.id, "name", c.name, "comImg", img(c.img), "type", c.type, "betPeriods", s(p.no),
                "participateCount", s(c.participateCount), "participate", s(p.sold),
                "participateNot", s(c.participateCount - p.sold), "proportion", s(p.sold * 100L / c.participateCount),
                "typeRegion", c.typeRegion, "typeRegionStatus", c.typeRegionStatus, "lotterySpeed", c.lotterySpeed,
                "defaultValue", c.defaultValue, "defaultValue1", c.defaultValue1, "defaultValue2", c.defaultValue2,
                "defaultValue3", c.defaultValue3, "defaultValue4", c.defaultValue4, "details", "",
                "parameter", c.parameter, "bettingId", "");
    }

    Map<String, Object> buyBean(Buy b) {
        return m("bettingId", b.id, "bettingTrips", s(b.numbers.size()), "ip", b.ip, "head", b.m.head, "userId", b.m.id,
                "bettingTime", gsonDate(b.time), "nickname", display(b.m), "memberId", b.m.memberId);
    }

    List<Buy> newestBuys(Period p) {
        List<Buy> l = new ArrayList<>(p.buys);
        Collections.reverse(l);
        return l;
    }

    Map<String, Object> productBean(Period p, String userId) {
        Commodity c = p.c;
        Map<String, Object> b = commodityBean(c, p);
        long now = System.currentTimeMillis();
        b.put("luckState", p.fullTime == 0 ? "1001" : p.drawn ? "1002" : now < p.drawAt ? "1003" : "1004");
        b.put("stock", s(c.stock));
        List<String> mine = new ArrayList<>();
        String bettingId = "";
        for (Buy x : p.buys)
            if (x.m.id.equals(userId)) {
                if (bettingId.isEmpty()) bettingId = x.id;
                mine.addAll(x.numbers);
            }
        b.put("bettingId", bettingId);
        b.put("buyNumber", mine);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Buy x : slice(newestBuys(p), new HashMap<String, String>(), 10)) rows.add(buyBean(x));
        b.put("bettingTime", rows);
        if (p.fullTime > 0 && !p.drawn && "1001".equals(c.lotterySpeed)) b.put("date", s(Math.max(0, p.drawAt - now)));
        if (p.drawn) b.put("lucky", luckyBean(p));
        return b;
    }

    Map<String, Object> luckyBean(Period p) {
        Buy w = p.winner;
        return m("luckyId", p.luckNo, "lotteryNumber", p.luckNo, "bettId", w.id, "bettingTrips", s(trips(p, w.m)),
                "head", w.m.head, "lotteryTime", gsonDate(p.drawTime), "nickname", display(w.m),
                "date", "1002".equals(p.c.lotterySpeed) ? s(System.currentTimeMillis() - p.drawTime) : null,
                "memberId", w.m.memberId, "userId", w.m.id);
    }

    static int trips(Period p, Member x) {
        int n = 0;
        for (Buy b : p.buys) if (b.m == x) n += b.numbers.size();
        return n;
    }

    Map<String, Object> exchangeBean(Exchange e) {
        Commodity c = e.p.c;
        return m("id", e.id, "commodityId", c.id, "betPeriods", s(e.p.no), "lotteryNo", e.p.luckNo, "shopName", c.name,
                "comImg", img(c.img), "bettingTrips", s(trips(e.p, e.m)), "state", e.state, "shopState", e.shopState,
                "examineState", e.examineState, "recipientState", e.recipientState, "flag", c.flag,
                "selectRecycling", c.selectRecycling, "numberChange", c.numberChange, "content", c.content,
                "luckyTime", gsonDate(e.p.drawTime), "exchangeTime", e.exchangeTime == 0 ? "" : gsonDate(e.exchangeTime),
                "consignee", e.consignee, "phoneNumber", e.phoneNumber, "provinceCityDistrict", e.provinceCityDistrict,
                "receivingAddress", e.receivingAddress, "logisticsName", e.logisticsName, "logisticsNo", e.logisticsNo,
                "mobile", e.mobile, "alipayNickName", e.alipayNickName, "recipient", e.recipient);
    }

    /** The back office's review of a claim: approves it (and ships goods). */
    void review(Exchange e) {
        if (!"1001".equals(e.examineState) || "1005".equals(e.shopState) || "1001".equals(e.shopState)) return;
        e.examineState = "1002";
        if ("1002".equals(e.shopState)) {
            e.logisticsName = "顺丰速运";
            e.logisticsNo = "SF" + (1000000000L + Long.parseLong(e.id) * 7919);
            e.recipientState = "1001";
        }
        System.out.println("[shop] exchange " + e.id + " approved");
    }

    Exchange exchangeOf(Member x, Map<String, String> p) {
        Commodity c = commodity(p.getOrDefault("commodityId", ""));
        Period per = c == null ? null : period(c, p.get("betPeriods"));
        if (per == null || per.exchange == null || per.exchange.m != x) return null;
        String no = p.getOrDefault("lotteryNo", "");
        if (!no.isEmpty() && !no.equals(per.luckNo)) return null;
        Exchange e = per.exchange;
        if (e.exchangeTime > 0 && System.currentTimeMillis() - e.exchangeTime >= reviewMs) review(e);
        return e;
    }

    // ---------- endpoints ----------

    synchronized String handle(String path, Map<String, String> p) {
        if (down != null && !path.matches(".*\\.(jsp|htm)")) return fail(down, "8888".equals(down) ? "maintenance" : "server error");
        Member me = byToken(p.get("token"));
        if (me == null && path.matches("/(addressAction|exchangeRecordAction|alipayAction|beansDetailedAction|orderAction)/.*"
                + "|/myCollectionController/(payCheck|getSign)|/memberAction/(findMyInformation|updateMyInformation|signOut)"))
            return fail("5000", "token invalid");
        switch (path) {
            case "/carouselAction/findCarouselAll": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (JsonObject o : GSON.fromJson(seed.get("carousel"), JsonObject[].class))
                    l.add(m("id", o.get("id").getAsString(), "path", img(o.get("img").getAsString()),
                            "commodityId", o.get("commodityId").getAsString()));
                return ok(l);
            }
            case "/advertisementAction/findAdvert": {
                JsonObject a = seed.getAsJsonObject("advert");
                return ok(m("path", img(a.get("img").getAsString()), "jump", base + a.get("jump").getAsString()));
            }
            case "/commodity/findCommodityList": {
                String type = p.getOrDefault("type", ""), region = p.getOrDefault("typeRegion", ""),
                        name = p.getOrDefault("goodsName", "");
                List<Map<String, Object>> l = new ArrayList<>();
                for (Commodity c : commodities)
                    if (onSale(c) && (type.isEmpty() || type.equals(c.type))
                            && (region.isEmpty() || region.equals(c.typeRegion)) && c.name.contains(name))
                        l.add(commodityBean(c, current(c)));
                return ok(slice(l, p, 20));
            }
            case "/commodity/findCommodity": {
                Commodity c = commodity(p.getOrDefault("id", ""));
                Period per = c == null ? null : period(c, p.get("betPeriods"));
                if (per == null) return fail("1002", "no such commodity");
                String uid = p.getOrDefault("userId", "");
                // a stored id whose member has no live session any more: login has run out
                if (!uid.isEmpty() && (byId(uid) == null || byId(uid).token == null)) return fail("5000", "login expired");
                if (c.stock <= 0 && p.getOrDefault("betPeriods", "").isEmpty()) {
                    // off the shelf: no open period, so nothing sold and no winner
                    per = new Period();
                    per.c = c;
                }
                return ok(productBean(per, uid));
            }
            case "/bettingTimeAction/findBettingTimeList": {
                Commodity c = commodity(p.getOrDefault("commodityId", ""));
                Period per = c == null ? null : period(c, p.get("betPeriods"));
                List<Map<String, Object>> l = new ArrayList<>();
                if (per != null) for (Buy x : slice(newestBuys(per), p, 10)) l.add(buyBean(x));
                return ok(l);
            }
            case "/lotteryAction/findCommodityLottery": {
                Commodity c = commodity(p.getOrDefault("commodityId", ""));
                List<Map<String, Object>> l = new ArrayList<>();
                if (c != null)
                    for (int i = c.periods.size() - 1; i >= 0; i--) {
                        Period per = c.periods.get(i);
                        if (!per.drawn) continue;
                        Member w = per.winner.m;
                        l.add(m("betPeriods", s(per.no), "lotteryTime", gsonDate(per.drawTime), "nickname", display(w),
                                "memberId", w.memberId, "bettingTrips", s(trips(per, w)), "lotteryNo", per.luckNo,
                                "head", w.head, "commodityId", c.id, "userId", w.id));
                    }
                return ok(slice(l, p, 40));
            }
            case "/commodity/getLuckUser": {
                Commodity c = commodity(p.getOrDefault("id", ""));
                Period per = c == null ? null : period(c, p.get("betPeriods"));
                if (per == null || !per.drawn) return fail("1002", "not drawn yet");
                List<Map<String, Object>> l = new ArrayList<>();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                for (Buy b : per.plist) l.add(m("date", f.format(b.time), "nickname", display(b.m)));
                return ok(m("fixedvalue", "10000001", "numbera", s(per.sumA), "numberb", s(c.participateCount),
                        "ticket", s(per.no), "luckno", per.luckNo, "plist", l));
            }
            case "/orderAction/buyOrder":
                return buy(me, p);
            case "/bettingTimeAction/findMyBettingTimeAll":
                return myBettings(me, p);
            case "/bettingTimeAction/findMyBettingTime": {
                Buy first = null;
                for (Buy b : allBuys) if (b.id.equals(p.get("bettingId"))) first = b;
                if (first == null) return fail("1002", "no such record");
                List<String> nums = new ArrayList<>();
                for (Buy b : first.p.buys) if (b.m == first.m) nums.addAll(b.numbers);
                return ok(m("name", first.p.c.name, "betPeriods", s(first.p.no),
                        "bettingTrips", s(nums.size()), "bettingTime", gsonDate(first.time), "buyNumber", nums));
            }
            case "/memberAction/findMyInformation":
                return ok(m("memberId", me.memberId, "nickname", me.nickname, "head", me.head, "headState", me.headState,
                        "nickState", me.nickState, "beans", s(me.beans), "redNumber", s(unusedReds(me).size())));
            case "/memberAction/updateMyInformation":
                if (p.containsKey("nickname")) {
                    if (!"1001".equals(me.nickState)) return fail("1015", "nickname can change once");
                    if (p.get("nickname").trim().isEmpty()) return fail("1002", "empty nickname");
                    me.nickname = p.get("nickname").trim();
                    me.nickState = "1002";
                } else if (p.containsKey("head")) {
                    if (!"1001".equals(me.headState)) return fail("1014", "head can change once");
                    me.head = p.get("head");
                    me.headState = "1002";
                } else return fail("1002", "nothing to change");
                return env("1001", "success", null);
            case "/memberAction/signOut":
                me.token = null;
                return env("1001", "success", null);
            case "/memberAction/ckeckLogin": {
                Member x = byPhone(p.getOrDefault("userName", ""));
                if (x == null) return fail("1011", "用户不存在");
                if (!x.password.equals(p.get("password"))) return fail("1002", "密码错误");
                if (x.token != null) return fail("1016", "hasLogin");
                return login(x);
            }
            case "/memberAction/sendMessage":
                return sendSms(p);
            case "/memberAction/register": {
                String phone = p.getOrDefault("phone", "");
                if (byPhone(phone) != null) return fail("1008", "exists");
                String c = checkCode(phone, "1001", p.get("reqCode"));
                if (c != null) return c;
                if (p.getOrDefault("password", "").isEmpty()) return fail("1002", "no password");
                Member x = newMember();
                x.phone = phone;
                x.password = p.get("password");
                Member ref = byId(p.getOrDefault("userId", ""));
                x.referrer = ref == null ? null : ref.id;
                System.out.println("[shop] registered member " + x.id + " (" + phone + ")");
                return env("1001", "registered", null);
            }
            case "/memberAction/getPhoneOrTmemberNo": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("^1\\d{10}$")) return fail("1007", "bad phone");
                return byPhone(phone) == null ? fail("1011", "no account") : env("1001", "exists", null);
            }
            case "/memberAction/memberRegisterCheckPhone":
                return byPhone(p.getOrDefault("phone", "")) == null ? env("1001", "free", null) : fail("1008", "exists");
            case "/memberAction/changePassWord": {
                Member x = byPhone(p.getOrDefault("phone", ""));
                if (x == null) return fail("1011", "no account");
                if (x.locked) return fail("7777", "account locked");
                String c = checkCode(x.phone, "1002", p.get("reqCode"));
                if (c != null) return c;
                if (p.getOrDefault("password", "").isEmpty()) return fail("1002", "no password");
                x.password = p.get("password");
                x.token = null;
                return env("1001", "changed", null);
            }
            case "/memberAction/qQcheck":
            case "/memberAction/weixinCheck": {
                boolean qq = path.endsWith("qQcheck");
                String key = p.getOrDefault(qq ? "openId" : "code", "");
                if (key.isEmpty()) return fail("1002", "no identity");
                Member x = null;
                for (Member y : members) if (key.equals(qq ? y.qq : y.wx)) x = y;
                if (x == null) {
                    x = newMember();
                    if (qq) x.qq = key;
                    else x.wx = key;
                    x.nickname = (qq ? "QQ用户" : "微信用户") + x.memberId;
                    Member ref = byId(p.getOrDefault("userId", ""));
                    x.referrer = ref == null ? null : ref.id;
                    System.out.println("[shop] new " + (qq ? "QQ" : "WeChat") + " member " + x.id);
                }
                if (x.locked) return fail("7777", "account locked");
                return login(x);
            }
            case "/beansDetailedAction/findBeansDetailedAll": {
                return ok(m("data", slice(me.ledger, p, 20), "money", s(me.beans)));
            }
            case "/myCollectionController/payCheck": {
                int money = num(p.getOrDefault("money", ""), 0);
                if (money <= 0) return fail("1002", "bad amount");
                Order o = newOrder("CZ", me, money);
                return ok(m("orderNo", o.no, "money", s(money)));
            }
            case "/myCollectionController/getSign":
                return sign(me, p.getOrDefault("orderNo", ""));
            case "/addressAction/findWapMyAddress": {
                List<Map<String, Object>> l = new ArrayList<>();
                for (Map<String, Object> a : me.addresses) l.add(new LinkedHashMap<>(a));
                return ok(l);
            }
            case "/addressAction/addWapAddress": {
                if (me.addresses.size() >= 5) return fail("1013", "max 5");
                Map<String, Object> a = m("id", nextId(), "consignee", "", "consigneeMobile", "", "province", "",
                        "city", "", "area", "", "detailedAddress", "", "state", "1001");
                me.addresses.add(a);
                editAddress(me, a, p);
                return env("1001", "success", null);
            }
            case "/addressAction/updateWapAddress": {
                Map<String, Object> a = address(me, p.get("id"));
                if (a == null) return fail("1002", "no such address");
                editAddress(me, a, p);
                return env("1001", "success", null);
            }
            case "/addressAction/deleteWapAddress": {
                Map<String, Object> a = address(me, p.get("id"));
                if (a == null) return fail("1002", "no such address");
                me.addresses.remove(a);
                return env("1001", "success", null);
            }
            case "/addressAction/findDefault": {
                for (Map<String, Object> a : me.addresses) if ("1002".equals(a.get("state"))) return ok(new LinkedHashMap<>(a));
                return env("1001", "no default", null);
            }
            case "/exchangeRecordAction/findExchangeRecord": {
                Exchange e = exchangeOf(me, p);
                return e == null ? fail("1002", "no such prize") : ok(exchangeBean(e));
            }
            case "/exchangeRecordAction/addExchangeRecord":
                return claim(me, p);
            case "/exchangeRecordAction/recipient": {
                for (Commodity c : commodities)
                    for (Period per : c.periods) {
                        Exchange e = per.exchange;
                        if (e == null || e.m != me || !e.id.equals(p.get("id"))) continue;
                        if (!"1002".equals(e.shopState) || !"1002".equals(e.examineState) || !"1001".equals(e.recipientState))
                            return fail("1002", "not shipped");
                        e.recipientState = "1002";
                        e.recipient = "收货人: " + e.consignee + "  "
                                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis());
                        return env("1001", "success", null);
                    }
                return fail("1002", "no such prize");
            }
            case "/alipayAction/findMyAlipay":
                return GSON.toJson(m("code", "1001", "msg", "", "result", me.payees));
        }
        return null;
    }

    static String esc(String v) {
        return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    /** The web pages the app opens in its WebView (api.md section 2); null for an unknown path. */
    synchronized String page(String path, Map<String, String> p, String rawQuery) {
        if (seed.getAsJsonObject("pages").has(path)) {
            JsonObject o = seed.getAsJsonObject("pages").getAsJsonObject(path);
            return html(o.get("title").getAsString(), o.get("body").getAsString());
        }
        switch (path) {
            case "/commodity/getdetails": {
                Commodity c = commodity(p.getOrDefault("id", ""));
                if (c == null) return html("图文详情", "<p>商品不存在</p>");
                return html(c.name, "<img src=\"" + img(c.img) + "\" width=\"100%\"><p>" + esc(c.parameter) + "</p><p>"
                        + esc(c.details) + "</p><p>每期" + c.participateCount + "人次, 每人次" + price(c) + "欢乐豆.</p>");
            }
            case "/myCollectionController/findMyInformation": {
                Member x = byToken(p.get("token"));
                if (x == null) return html("推广收徒", "<p>登录已过期, 请重新登录.</p>");
                int n = 0;
                for (Member y : members) if (x.id.equals(y.referrer)) n++;
                String q = "?type=1001&title=" + enc("示例商城") + "&desc=" + enc("一元也能赢好礼, 快来参与吧!")
                        + "&imageurl=" + enc(img("advert"));
                return html("推广收徒", "<p>您的会员号: " + x.memberId + "</p><p>已邀请好友: " + n + " 人</p>"
                        + "<p><a href=\"" + q + "\">分享给好友</a></p><p><a href=\"?type=1002\">返回首页</a></p>");
            }
            case "/wap/personalcenter/packet.jsp": {
                Member x = byId(p.getOrDefault("userId", ""));
                StringBuilder b = new StringBuilder("<ul>");
                if (x != null)
                    for (Map<String, Object> r : x.reds)
                        b.append("<li>").append(r.get("redBalance")).append("元 ")
                                .append("1001".equals(r.get("redType")) ? "直接使用" : "满" + r.get("fullNumber") + "元使用")
                                .append(Boolean.TRUE.equals(r.get("used")) ? " (已使用)" : "").append("</li>");
                return html("红包详情", x == null || x.reds.isEmpty() ? "<p>暂无红包</p>" : b.append("</ul>").toString());
            }
            case "/myCollectionController/text": {
                String url = rawQuery != null && rawQuery.startsWith("url=") ? ShopServer.decode(rawQuery.substring(4)) : "";
                return html("示例商城", "<p>好友邀请您来示例商城参与.</p><p><a href=\"" + esc(url) + "\">打开示例商城</a></p>");
            }
        }
        return null;
    }

    static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    List<Map<String, Object>> unusedReds(Member x) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> r : x.reds) if (!Boolean.TRUE.equals(r.get("used"))) l.add(r);
        return l;
    }

    static boolean usable(Map<String, Object> r, int cost) {
        return "1001".equals(r.get("redType")) || cost >= num((String) r.get("fullNumber"), 0);
    }

    String buy(Member me, Map<String, String> p) {
        Commodity c = commodity(p.getOrDefault("commodityId", ""));
        if (c == null || !onSale(c)) return fail("55555", "off shelf");
        Period per = current(c);
        int number = num(p.getOrDefault("number", ""), 0);
        Map<String, Object> j = m("state", "", "buyMoney", "", "shopName", c.name, "orderNo", "", "number", s(number),
                "flag", "", "betPeriods", s(per.no), "commodityId", c.id);
        String bp = p.getOrDefault("betPeriods", "");
        if (!bp.isEmpty() && !bp.equals(s(per.no))) return ok(state(j, "1005"));
        int left = c.participateCount - per.sold;
        if (number <= 0) return fail("1002", "bad number");
        if (number > left) {
            j.put("number", s(left));
            j.put("flag", "1001");
            return ok(state(j, "1006"));
        }
        boolean paidBack = "1001".equals(p.get("state"));
        if (paidBack && me.lastBuyOrder != null && !me.lastBuyOrder.paid) return ok(state(j, "1007"));
        int cost = number * price(c);
        j.put("buyMoney", s(cost));
        String redId = p.getOrDefault("redId", "");
        Map<String, Object> red = null;
        if (redId.isEmpty() && !paidBack) {
            List<Map<String, Object>> offer = new ArrayList<>();
            for (Map<String, Object> r : unusedReds(me))
                if (usable(r, cost)) offer.add(m("id", r.get("id"), "redBalance", r.get("redBalance"),
                        "redType", r.get("redType"), "fullNumber", r.get("fullNumber")));
            if (!offer.isEmpty()) {
                j.put("redlist", offer);
                return ok(state(j, "1008"));
            }
        }
        for (Map<String, Object> r : unusedReds(me)) if (r.get("id").equals(redId) && usable(r, cost)) red = r;
        int due = Math.max(0, cost - (red == null ? 0 : num((String) red.get("redBalance"), 0)));
        if (me.beans < due) {
            Order o = newOrder("GM", me, due - me.beans);
            me.lastBuyOrder = o;
            j.put("buyMoney", s(o.money));
            j.put("orderNo", o.no);
            j.put("flag", "1002");
            return ok(state(j, "1006"));
        }
        me.beans -= due;
        if (red != null) red.put("used", true);
        ledger(me, "1002", "1002", due);
        Buy b = new Buy();
        b.id = nextId();
        b.m = me;
        b.p = per;
        b.time = System.currentTimeMillis();
        String ip = p.getOrDefault("_ip", "127.0.0.1");
        b.ip = ip.contains(".") ? ip.substring(0, ip.indexOf('.', ip.indexOf('.') + 1)) + ".*.*" : ip;
        for (int i = 0; i < number; i++) b.numbers.add(s(10000001L + per.sold + i));
        per.sold += number;
        per.buys.add(b);
        allBuys.add(b);
        System.out.println("[shop] member " + me.id + " bought " + number + " of " + c.id + "/" + per.no);
        if (per.sold < c.participateCount) return ok(state(j, "1003"));
        fill(per);
        return ok(state(j, "1002"));
    }

    static Map<String, Object> state(Map<String, Object> j, String state) {
        j.put("state", state);
        return j;
    }

    String myBettings(Member me, Map<String, String> p) {
        boolean own = !"1002".equals(p.get("state"));
        Member who = own ? me : byId(p.getOrDefault("userId", ""));
        if (own && me == null) return fail("5000", "token invalid");
        if (who == null) return fail("1002", "no such member");
        String flag = p.getOrDefault("flag", "1003");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = allBuys.size() - 1; i >= 0; i--) {
            Buy b = allBuys.get(i);
            Period per = b.p;
            if (b.m != who) continue;
            boolean seen = false;
            for (int k = i + 1; k < allBuys.size(); k++) if (allBuys.get(k).m == who && allBuys.get(k).p == per) seen = true;
            if (seen) continue;
            boolean won = per.drawn && per.winner.m == who;
            if ("1003".equals(flag) ? per.drawn : "1001".equals(flag) ? !per.drawn : !won) continue;
            Commodity c = per.c;
            Map<String, Object> r = commodityBean(c, per);
            for (Buy x : per.buys) if (x.m == who && "".equals(r.get("bettingId"))) r.put("bettingId", x.id);
            r.put("bettingTrips", s(trips(per, who)));
            if (per.drawn) {
                Exchange e = per.exchange;
                r.put("user", display(per.winner.m));
                r.put("userId", per.winner.m.id);
                r.put("luckyFlag", won ? "1001" : "1002");
                r.put("lotteryNo", per.luckNo);
                r.put("state", won ? e.state : "");
                r.put("exchange", won && "1002".equals(e.state) ? e.shopState : "");
            }
            rows.add(r);
        }
        Member head = me != null ? me : who;
        return ok(m("beans", s(head.beans), "redNumber", s(unusedReds(head).size()), "userName", display(head),
                "head", head.head, "state", p.getOrDefault("state", ""), "betting", slice(rows, p, 40)));
    }

    String sendSms(Map<String, String> p) {
        String phone = p.getOrDefault("phone", ""), flag = p.getOrDefault("flag", "1001");
        String sig = p.getOrDefault("signature", "").trim();
        if (!phone.matches("^1\\d{10}$")
                || !sig.equals(Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8))))
            return fail("1012", "bad phone or signature");
        if ("1002".equals(flag) && byPhone(phone) == null) return fail("1012", "no account");
        String[] last = sms.get(phone);
        long now = System.currentTimeMillis();
        if (last != null && now - Long.parseLong(last[2]) < SMS_GAP) return fail("6000", "repeat");
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, flag, s(now), null});
        // The code is only printed to the console here, not sent to the phone by SMS.
        System.out.println("[sms] to " + phone + ": 您的验证码是 " + code + " (5分钟内有效)");
        return env("1001", "sent", null);
    }

    String checkCode(String phone, String flag, String code) {
        String[] s = sms.get(phone);
        if (s == null || !s[1].equals(flag) || s[3] != null || System.currentTimeMillis() - Long.parseLong(s[2]) > SMS_TTL)
            return fail("1009", "no code");
        if (!s[0].equals(code)) return fail("1010", "wrong code");
        s[3] = "used";
        return null;
    }

    Order newOrder(String prefix, Member x, int money) {
        Order o = new Order();
        o.no = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + nextId();
        o.m = x;
        o.money = money;
        orders.put(o.no, o);
        System.out.println("[shop] order " + o.no + " for member " + x.id + ": " + money + " yuan");
        return o;
    }

    String sign(Member me, String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.m != me || o.paid) return fail("1002", "no such unpaid order");
        String notify = enc(base + "/myCollectionController/notify");
        String info = "partner=\"2088000000000000\"&seller_id=\"pay@shop.example\"&out_trade_no=\"" + o.no
                + "\"&subject=\"欢乐豆充值\"&body=\"" + o.money + "欢乐豆\"&total_fee=\"" + o.money + ".00\"&notify_url=\""
                + notify + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((server.secret + info).getBytes(StandardCharsets.UTF_8));
            return ok(m("url", info, "sign", Base64.getEncoder().encodeToString(d)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The avatar upload: keeps the file and gives its address. */
    synchronized String upload(byte[] file) {
        if (file == null || file.length == 0) return fail("1002", "no file");
        String path = "/upload/head/" + (uploads.size() + 1) + ".png";
        uploads.put(path, file);
        return ok(m("path", base + path));
    }

    /** Alipay's asynchronous notify: marks the order paid once and credits its beans. */
    synchronized String notifyPaid(Map<String, String> p) {
        String no = p.getOrDefault("out_trade_no", p.getOrDefault("orderNo", ""));
        String status = p.getOrDefault("trade_status", "TRADE_SUCCESS");
        Order o = orders.get(no);
        if (o == null || !(status.equals("TRADE_SUCCESS") || status.equals("TRADE_FINISHED"))) return "fail";
        if (!o.paid) {
            o.paid = true;
            o.m.beans += o.money;
            ledger(o.m, "1001", "1001", o.money);
            System.out.println("[shop] order " + no + " paid: member " + o.m.id + " +" + o.money + " beans");
        }
        return "success";
    }

    Map<String, Object> address(Member x, String id) {
        for (Map<String, Object> a : x.addresses) if (a.get("id").equals(id)) return a;
        return null;
    }

    void editAddress(Member x, Map<String, Object> a, Map<String, String> p) {
        for (String k : new String[]{"consignee", "consigneeMobile", "province", "city", "area", "detailedAddress"})
            if (p.containsKey(k)) a.put(k, p.get(k));
        if (p.containsKey("state")) a.put("state", "1002".equals(p.get("state")) ? "1002" : "1001");
        // at most one default: a new default clears the others
        if ("1002".equals(a.get("state"))) for (Map<String, Object> o : x.addresses) if (o != a) o.put("state", "1001");
    }

    String claim(Member me, Map<String, String> p) {
        Exchange e = exchangeOf(me, p);
        if (e == null) return fail("1002", "no such prize");
        if (!"1005".equals(e.shopState)) return fail("1002", "already claimed");
        String st = p.getOrDefault("state", "");
        Commodity c = e.p.c;
        switch (st) {
            case "1001":
                int n = num(c.numberChange, 0);
                me.beans += n;
                ledger(me, "1003", "1001", n);
                e.examineState = "1002";
                break;
            case "1002":
                Map<String, Object> a = address(me, p.get("addressId"));
                if (a == null) return fail("1002", "no address");
                e.consignee = (String) a.get("consignee");
                e.phoneNumber = (String) a.get("consigneeMobile");
                e.provinceCityDistrict = "" + a.get("province") + a.get("city") + a.get("area");
                e.receivingAddress = (String) a.get("detailedAddress");
                break;
            case "1003":
                String nick = p.getOrDefault("alipayNickName", ""), acc = p.getOrDefault("account", "");
                if (nick.isEmpty() || acc.isEmpty() || !"1001".equals(c.selectRecycling)) return fail("1002", "no payee");
                for (Map<String, Object> y : me.payees) y.put("state", "1002");
                me.payees.add(m("state", "1001", "account", acc, "alipayNickName", nick,
                        "alipayPhone", p.getOrDefault("alipayPhone", "")));
                e.alipayNickName = nick;
                break;
            case "1004":
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("^1\\d{10}$") || !"1001".equals(c.flag)) return fail("1002", "bad phone");
                e.mobile = phone;
                break;
            default:
                return fail("1002", "bad state");
        }
        e.shopState = st;
        e.state = "1002";
        e.exchangeTime = System.currentTimeMillis();
        System.out.println("[shop] prize " + c.id + "/" + e.p.no + " claimed as " + st);
        return env("1001", "success", null);
    }
}
