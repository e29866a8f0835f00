// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.jalrotro.xjx.server.Json.obj;

/**
 * The verification center: personal information (with ID-card and face pictures), emergency
 * contacts, mobile operator authorization (an SMS code), Sesame credit (a web page), bank card,
 * work information and Alipay data; and the lists of items with their states.
 */
final class AuthApi {

    /** Verification items: key, title, type ("1" native, "2" SDK, "3" web page), authType. */
    private static final String[][] BASIC = {
            {"personal", "个人信息", "1", "personalInfo"}, {"contacts", "紧急联系人", "1", "emergencyInfo"},
            {"operator", "手机运营商", "1", "phoneInfo"}, {"sesame", "芝麻信用", "3", "zmInfo"}};
    private static final String[][] ADVANCED = {
            {"alipay", "支付宝", "2", "alipay"}, {"email", "信用卡邮箱", "2", "email"}, {"bank", "银行卡", "3", "bankInfo"}};

    private static final String[][] DEGREES = {{"1", "博士"}, {"2", "硕士"}, {"3", "本科"}, {"4", "大专"}, {"5", "高中及以下"}};
    private static final String[][] LIVE_TIMES = {{"1", "半年以内"}, {"2", "半年到一年"}, {"3", "一年以上"}};
    private static final String[][] MARRIAGES = {{"1", "未婚"}, {"2", "已婚"}, {"3", "离异"}};
    private static final String[][] RELATIONS_LINEAL = {{"1", "父亲"}, {"2", "母亲"}, {"3", "配偶"}, {"4", "子女"}};
    private static final String[][] RELATIONS_OTHER = {{"5", "朋友"}, {"6", "同事"}, {"7", "兄弟姐妹"}};

    private final BackendServer server;
    private final Store store;

    private AuthApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        AuthApi a = new AuthApi(s);
        s.on("bigAmount-user/get_new_verification-info", a::newVerificationInfo);
        s.on("bigAmount-user/get-verification-info", a::verificationInfo);
        s.on("credit-card/get-first-Verification-info", a::firstVerification);
        s.on("credit-card/get-person-info", a::personalInfo);
        s.on("credit-card/get-person-infos", a::savePersonalInfo);
        s.on("credit-info/save-person-info", r -> a.save(r, "personExtra"));
        s.on("picture/upload-image", a::uploadImage);
        s.on("picture/get-pic-list", a::pictures);
        s.on("credit-card/get-contacts", a::contacts);
        s.on("credit-card/get-contactss", a::saveContacts);
        s.on("credit-card/get-work-info", a::workInfo);
        s.on("credit-card/save-work-info", r -> a.save(r, "work"));
        s.on("credit-web/mobileApproveGetCap1", a::operatorCode);
        s.on("credit-web/mobileApproveSub1", a::operatorSubmit);
        s.on("credit-web/resetPwdGetCap", a::operatorResetCode);
        s.on("credit-web/resetPwdGetCapSub", a::operatorResetSubmit);
        s.on("credit-alipay/get-user-info", r -> a.save(r, "alipay"));
        s.on("auth/sesame-done", a::sesameDone);
    }

    /** Personal information, emergency contacts and the operator: what a loan needs. */
    static boolean coreVerified(Store.User u) {
        return u.isVerified("personal") && u.isVerified("contacts") && u.isVerified("operator");
    }

    private String url(String[] item) {
        switch (item[0]) {
            case "sesame":
                return server.url("solve/zm");
            case "bank":
                return server.url("lianlianBindCard/credit-card/firstUserBank");
            default:
                return server.url("solve/" + item[0]);
        }
    }

    private List<Object> classify(Store.User u, String[][] items) {
        List<Object> out = new ArrayList<>();
        for (String[] it : items) {
            boolean done = u.isVerified(it[0]);
            out.add(obj("type", it[2], "status", done ? "1" : "0", "statusName", done ? "已认证" : "未认证",
                    "authType", it[3], "title", it[1], "log", server.url("img/78909C/auth-" + it[0] + ".png"),
                    "logo", server.url("img/78909C/auth-" + it[0] + ".png"), "url", url(it), "operator", done ? "已认证" : "去认证"));
        }
        return out;
    }

    private static int countDone(Store.User u, String[][] items) {
        int n = 0;
        for (String[] it : items) {
            n += u.isVerified(it[0]) ? 1 : 0;
        }
        return n;
    }

    /** PerfectNewInfoBean {item: {surplusStep, basics: {status, classify}, advanced: {...}}}. */
    private Object newVerificationInfo(Req r) {
        Store.User u = r.login();
        boolean core = coreVerified(u);
        int left = BASIC.length - countDone(u, BASIC);
        return obj("item", obj("surplusStep", left, "authTip", left == 0 ? "基础认证已完成" : "还差" + left + "步即可完成认证",
                "middleTip", core ? "认证已完成，可申请借款" : "完成认证即可获得额度",
                "imageUrl", server.url("img/4DB6AC/auth-top.png"), "type", "1", "authType", "personalInfo",
                "url", server.url("solve/personal"),
                "basics", obj("title", "基础认证", "status", core ? 1 : 0, "classify", classify(u, BASIC)),
                "advanced", obj("title", "高级认证", "status", countDone(u, ADVANCED) == ADVANCED.length ? 1 : 0,
                        "classify", classify(u, ADVANCED))));
    }

    /** PertfecInformationRequestBean {item: {smallList, bigList, promote}}. */
    private Object verificationInfo(Req r) {
        Store.User u = r.login();
        return obj("item", obj("smallList", classify(u, BASIC), "bigList", classify(u, BASIC),
                "promote", classify(u, ADVANCED)));
    }

    private Object firstVerification(Req r) {
        Store.User u = r.login();
        return obj("realName", u.realname, "idNumber", u.idNumber);
    }

    private static List<Object> options(String[][] rows, String codeName) {
        List<Object> out = new ArrayList<>();
        for (String[] row : rows) {
            out.add(obj("name", row[1], codeName, row[0]));
        }
        return out;
    }

    /** PersonalInformationRequestBean {item: PersonalInformationBean}. */
    private Object personalInfo(Req r) {
        Store.User u = r.login();
        Map<String, String> p = u.verified.getOrDefault("personal", new LinkedHashMap<String, String>());
        Map<String, String> pics = u.verified.getOrDefault("pictures", new LinkedHashMap<String, String>());
        return obj("item", obj("userType", u.realname.isEmpty() ? 0 : 1, "name", u.realname, "idNumber", u.idNumber,
                "faceUrl", pics.get("face"), "idCardFrontUrl", pics.get("front"), "idCardBackUrl", pics.get("back"),
                "addressDistinct", p.get("address_distinct"), "address", p.get("address"),
                // Unset choices come as "" (the app sends them back in a form that takes no null).
                "degrees", p.getOrDefault("degrees", ""), "liveTimeType", p.getOrDefault("live_time_type", ""),
                "marriage", p.getOrDefault("marriage", ""),
                "degreeList", options(DEGREES, "degrees"), "liveTimeList", options(LIVE_TIMES, "liveTimeType"),
                "marriageList", options(MARRIAGES, "marriage")));
    }

    private Object savePersonalInfo(Req r) {
        Store.User u = r.login();
        String name = r.opt("name"), id = r.opt("id_number");
        if (u.realname.isEmpty()) {
            if (name == null) {
                throw ApiError.fail("请填写真实姓名");
            }
            if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
                throw ApiError.fail("请填写正确的身份证号");
            }
            u.realname = name;
            u.idNumber = id.toUpperCase();
        }
        if (r.opt("address") == null || r.opt("address_distinct") == null) {
            throw ApiError.fail("请填写居住地址");
        }
        u.verified.put("personal", new LinkedHashMap<>(r.body));
        return BackendServer.answer("个人信息已保存", null);
    }

    private Object save(Req r, String key) {
        Store.User u = r.login();
        u.verified.put(key, new LinkedHashMap<>(r.body));
        return BackendServer.answer("已保存", null);
    }

    /** ImageDataBean {url, name, idNumber}: the stored picture; an ID-card front gives name and number. */
    private Object uploadImage(Req r) {
        Store.User u = r.login();
        if (r.files.isEmpty()) {
            throw ApiError.fail("请选择图片");
        }
        // The picture kind comes as "ocrtype": 0 face, 1 ID-card front, 2 back from the scanner; 10, 11, 12 from the camera.
        String kind = r.str("ocrtype", "0").replaceFirst("^1(?=\\d)", "");
        String url = server.url("img/90A4AE/upload-" + store.nextId() + ".png");
        Map<String, String> pics = u.verified.computeIfAbsent("pictures", k -> new LinkedHashMap<>());
        pics.put("1".equals(kind) ? "front" : "2".equals(kind) ? "back" : "face", url);
        return obj("url", url, "name", u.realname, "idNumber", u.idNumber);
    }

    private Object pictures(Req r) {
        Store.User u = r.login();
        List<Object> out = new ArrayList<>();
        Map<String, String> pics = u.verified.get("pictures");
        if (pics != null) {
            for (Map.Entry<String, String> e : pics.entrySet()) {
                out.add(obj("type", e.getKey(), "url", e.getValue()));
            }
        }
        return obj("item", out, "data", out);
    }

    /** GetRelationBean: the relation choices and the saved contacts. */
    private Object contacts(Req r) {
        Store.User u = r.login();
        Map<String, String> c = u.verified.getOrDefault("contacts", new LinkedHashMap<String, String>());
        return obj("lineal_list", options(RELATIONS_LINEAL, "type"), "other_list", options(RELATIONS_OTHER, "type"),
                "type", c.get("type"), "name", c.get("name"), "mobile", c.get("mobile"),
                "relation_spare", c.get("relation_spare"), "name_spare", c.get("name_spare"), "mobile_spare", c.get("mobile_spare"));
    }

    private Object saveContacts(Req r) {
        Store.User u = r.login();
        if (!u.isVerified("personal")) {
            throw ApiError.fail("请先完善个人信息");
        }
        for (String[] f : new String[][]{{"name", "mobile", "type"}, {"name_spare", "mobile_spare", "relation_spare"}}) {
            if (r.opt(f[2]) == null) {
                throw ApiError.fail("请选择与联系人的关系");
            }
            if (r.opt(f[0]) == null) {
                throw ApiError.fail("请填写联系人姓名");
            }
            String m = r.opt(f[1]);
            if (m == null || !m.replaceAll("[\\s-]", "").matches("1\\d{10}")) {
                throw ApiError.fail("请填写正确的联系人手机号");
            }
        }
        if (r.opt("mobile").equals(r.opt("mobile_spare")) || u.phone.equals(r.opt("mobile"))) {
            throw ApiError.fail("联系人手机号不能重复或为本人号码");
        }
        u.verified.put("contacts", new LinkedHashMap<>(r.body));
        return BackendServer.answer("紧急联系人已保存", null);
    }

    private Object workInfo(Req r) {
        Store.User u = r.login();
        Map<String, String> w = u.verified.getOrDefault("work", new LinkedHashMap<String, String>());
        Map<String, Object> out = new LinkedHashMap<>();
        out.putAll(w);
        return obj("item", out);
    }

    /** Operator authorization, step 1: the service password; an SMS code goes to the user's phone. */
    private Object operatorCode(Req r) {
        Store.User u = r.login();
        if (!u.isVerified("personal")) {
            throw ApiError.fail("请先完善个人信息");
        }
        if (r.opt("password") == null) {
            throw ApiError.fail("请输入服务密码");
        }
        store.sendSms(u.phone);
        return BackendServer.answer("验证码已发送", obj("item", obj("captchaUrl", "验证码已发送至" + u.phone,
                "sessionId", "0", "token", "0", "expireTime", 60)));
    }

    /** Step 2: the SMS code; CreditBean {item: {creditName, timestamp, creditCode "0"}}. */
    private Object operatorSubmit(Req r) {
        Store.User u = r.login();
        if (r.opt("password") == null) {
            throw ApiError.fail("请输入服务密码");
        }
        store.checkSms(u.phone, r.opt("captcha"), true);
        Map<String, String> op = new LinkedHashMap<>();
        op.put("deviceId", r.opt("deviceId"));
        u.verified.put("operator", op);
        // OperatorDialog reads creditCode "0" as success and shows creditName.
        return BackendServer.answer("运营商认证成功", obj("item", obj("creditName", "运营商认证成功",
                "timestamp", System.currentTimeMillis(), "creditCode", "0")));
    }

    private Map<String, Object> credit(Store.User u, String name) {
        return obj("item", obj("creditName", name, "timestamp", System.currentTimeMillis(),
                "creditCode", "C" + u.uid + "-" + store.nextId()));
    }

    private Object operatorResetCode(Req r) {
        Store.User u = r.login();
        store.sendSms(u.phone);
        return BackendServer.answer("验证码已发送", credit(u, "resetPwd"));
    }

    private Object operatorResetSubmit(Req r) {
        Store.User u = r.login();
        if (r.opt("password") == null) {
            throw ApiError.fail("请输入新的服务密码");
        }
        store.checkSms(u.phone, r.opt("captcha"), true);
        return BackendServer.answer("服务密码已重置", credit(u, "resetPwd"));
    }

    /** Called by the Sesame credit page when the user authorizes it. */
    private Object sesameDone(Req r) {
        Store.User u = r.login();
        u.verified.put("sesame", new LinkedHashMap<String, String>());
        return BackendServer.answer("芝麻信用授权成功", null);
    }
}
