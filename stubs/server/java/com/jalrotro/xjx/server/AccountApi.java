// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import java.util.Map;

import static com.jalrotro.xjx.server.Json.obj;

/**
 * Users: SMS and picture codes, register, login by password or SMS code, logout, login and trade
 * passwords, and the small reports a logged-in app sends (device, location, feedback, contents).
 */
final class AccountApi {

    /** The code type of a forgotten trade password (else a forgotten login password). */
    static final String FIND_PAY_PWD = "find_pay_pwd";

    private final BackendServer server;
    private final Store store;

    private AccountApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        AccountApi a = new AccountApi(s);
        s.on("credit-user/reg-get-code", r -> a.smsCode(r, "register"));
        s.on("loginSendSmsCodeController/sendSmsCode", r -> a.smsCode(r, "login"));
        s.on("credit-user/reset-pwd-code", r -> a.smsCode(r, "reset"));
        s.on("credit-user/register", a::register);
        s.on("credit-user/login", a::login);
        s.on("credit-user/smsCodeLogin", a::smsLogin);
        s.on("credit-user/logout", a::logout);
        s.on("credit-user/verify-reset-password", a::verifyReset);
        s.on("credit-user/reset-password", a::resetPassword);
        s.on("credit-user/change-pwd", a::changePassword);
        s.on("credit-card/get-code", a::tradePasswordCode);
        s.on("credit-user/set-paypassword", a::setTradePassword);
        s.on("credit-user/change-paypassword", a::changeTradePassword);
        s.on("credit-app/device-report", a::deviceReport);
        s.on("userLoginLog/login", r -> null);
        s.on("credit-info/feedback", a::feedback);
        s.on("credit-info/upload-location", a::location);
        s.on("credit-info/up-load-contents", a::contents);
        s.on("index/daily-activity", a::dailyActivity);
    }

    /** A phone number as the app's forms take it: 11 digits starting with 1. */
    static String phone(Req r, String name) {
        String p = r.opt(name);
        if (p == null) {
            throw ApiError.fail("请输入手机号");
        }
        p = p.replace(" ", "");
        if (!p.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确的手机号");
        }
        return p;
    }

    /**
     * Sends an SMS code once the picture captcha is answered. Without an answer the reply carries
     * a new captcha to show. The reply item (CaptchaUrlBean) is read by role, as LoginFragment
     * does: captchaUrl the message, captchaId the image URL, token "1" to show the captcha, requestId
     * the captcha key, sessionId the status ("10" no countdown, "0" sent), expireTime the countdown.
     */
    private Object smsCode(Req r, String purpose) {
        String phone = phone(r, "phone");
        Store.User u = store.userByPhone(phone);
        if ("register".equals(purpose) && u != null) {
            throw ApiError.fail("该手机号已注册，请直接登录");
        }
        if (!"register".equals(purpose) && u == null) {
            throw ApiError.fail("该手机号尚未注册");
        }
        if (u != null && u == r.user && FIND_PAY_PWD.equals(r.opt("type"))) {
            // A logged-in user's forgotten trade password: the code goes to the own phone directly.
            store.sendSms(phone);
            return BackendServer.answer("验证码已发送", captchaItem("验证码已发送", null, "0", "0"));
        }
        String answer = r.opt("captcha");
        String key = r.opt("RCaptchaKey");
        if (answer == null || key == null && store.captchaKeyByPhone.get(phone) == null) {
            String newKey = store.newCaptcha(phone);
            return BackendServer.answer("请输入图形验证码", captchaItem("请输入图形验证码", newKey, "1", "10"));
        }
        if (!store.captchaOk(key, phone, answer)) {
            throw ApiError.fail("图形验证码错误");
        }
        store.sendSms(phone);
        return BackendServer.answer("验证码已发送", captchaItem("验证码已发送", null, "0", "0"));
    }

    private Map<String, Object> captchaItem(String message, String key, String show, String status) {
        String image = key == null ? null : server.url("captcha/" + key + ".png");
        return obj("item", obj(
                "captchaUrl", message, "captchaId", image, "token", show, "requestId", key,
                "sessionId", status, "expireTime", 60));
    }

    private Object register(Req r) {
        String phone = phone(r, "phone");
        if (store.userByPhone(phone) != null) {
            throw ApiError.fail("该手机号已注册，请直接登录");
        }
        String password = password(r.opt("password"));
        String captcha = r.opt("captcha");
        if (captcha != null && store.captchaKeyByPhone.containsKey(phone) && !store.captchaOk(null, phone, captcha)) {
            throw ApiError.fail("图形验证码错误");
        }
        store.checkSms(phone, r.opt("code"), true);
        Store.User u = store.register(phone, password);
        return BackendServer.answer("注册成功", loginAnswer(u));
    }

    private static String password(String p) {
        if (p == null || p.length() < 6 || p.length() > 16) {
            throw ApiError.fail("请输入6-16位密码");
        }
        return p;
    }

    private Object login(Req r) {
        Store.User u = registered(phone(r, "username"));
        if (!u.password.equals(r.opt("password"))) {
            throw ApiError.fail("用户名或密码错误");
        }
        return BackendServer.answer("登录成功", loginAnswer(u));
    }

    private Object smsLogin(Req r) {
        String phone = phone(r, "username");
        Store.User u = registered(phone);
        store.checkSms(phone, r.any("smsCode", "code"), true);
        return BackendServer.answer("登录成功", loginAnswer(u));
    }

    /** The user registered with the phone, else the answer "该手机号尚未注册". */
    private Store.User registered(String phone) {
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            throw ApiError.fail("该手机号尚未注册");
        }
        return u;
    }

    /** LoginBean / RegisterBean: {userInfo: {uid, username, realname, sessionid}}. */
    private Map<String, Object> loginAnswer(Store.User u) {
        String sid = store.newSession(u);
        return obj("userInfo", obj("uid", u.uid, "username", u.phone, "realname", u.realname, "sessionid", sid));
    }

    private Object logout(Req r) {
        if (r.sessionId != null) {
            store.sessions.remove(r.sessionId);
        }
        return BackendServer.answer("已退出登录", null);
    }

    private Object verifyReset(Req r) {
        String phone = phone(r, "phone");
        Store.User u = registered(phone);
        if (FIND_PAY_PWD.equals(r.opt("type"))) {
            // The verified code allows one new trade password (credit-user/set-paypassword).
            store.checkSms(phone, r.opt("code"), true);
            u.payResetVerified = true;
            return BackendServer.answer("验证成功", null);
        }
        store.checkSms(phone, r.opt("code"), false);
        String realname = r.opt("realname");
        if (realname != null && !u.realname.isEmpty() && !u.realname.equals(realname)) {
            throw ApiError.fail("姓名与实名信息不一致");
        }
        String idCard = r.opt("id_card");
        if (idCard != null && !u.idNumber.isEmpty() && !u.idNumber.equalsIgnoreCase(idCard)) {
            throw ApiError.fail("身份证号与实名信息不一致");
        }
        return BackendServer.answer("验证成功", null);
    }

    private Object resetPassword(Req r) {
        String phone = phone(r, "phone");
        Store.User u = registered(phone);
        String password = password(r.opt("password"));
        store.checkSms(phone, r.opt("code"), true);
        u.password = password;
        return BackendServer.answer("密码重置成功", null);
    }

    private Object changePassword(Req r) {
        Store.User u = r.login();
        if (!u.password.equals(r.opt("old_pwd"))) {
            throw ApiError.fail("原登录密码错误");
        }
        u.password = password(r.opt("new_pwd"));
        return BackendServer.answer("登录密码修改成功", null);
    }

    /** SMS code for a forgotten trade password, to the logged-in user's phone. */
    private Object tradePasswordCode(Req r) {
        Store.User u = r.login();
        String phone = r.opt("phone");
        store.sendSms(phone != null && store.userByPhone(phone) == u ? phone : u.phone);
        return BackendServer.answer("验证码已发送", null);
    }

    /**
     * Sets the trade password: the first time, or again after a forgotten one was verified
     * (verify-reset-password with type find_pay_pwd) or with its SMS code.
     */
    private Object setTradePassword(Req r) {
        Store.User u = r.login();
        String p = tradePassword(r.opt("password"));
        if (u.payPassword != null && u.payResetVerified) {
            u.payResetVerified = false;
        } else if (u.payPassword != null) {
            String code = r.any("code", "smsCode", "captcha");
            if (code == null) {
                throw ApiError.fail("交易密码已设置，如需更改请使用修改交易密码");
            }
            store.checkSms(u.phone, code, true);
        }
        u.payPassword = p;
        return BackendServer.answer("交易密码设置成功", null);
    }

    private Object changeTradePassword(Req r) {
        Store.User u = r.login();
        if (u.payPassword == null) {
            throw ApiError.fail("尚未设置交易密码");
        }
        if (!u.payPassword.equals(r.opt("old_pwd"))) {
            throw ApiError.fail("原交易密码错误");
        }
        u.payPassword = tradePassword(r.opt("new_pwd"));
        return BackendServer.answer("交易密码修改成功", null);
    }

    static String tradePassword(String p) {
        if (p == null || !p.matches("\\d{6}")) {
            throw ApiError.fail("交易密码为6位数字");
        }
        return p;
    }

    /** Checks a trade password where a payment or loan asks for it. */
    static void checkTradePassword(Store.User u, String given) {
        if (u.payPassword == null) {
            throw ApiError.fail("请先设置交易密码");
        }
        if (!u.payPassword.equals(given)) {
            throw ApiError.fail("交易密码错误");
        }
    }

    private Object deviceReport(Req r) {
        Map<String, String> report = new java.util.LinkedHashMap<>(r.query);
        report.putAll(r.body);
        store.deviceReports.add(report);
        return null;
    }

    private Object feedback(Req r) {
        Store.User u = r.login();
        String content = r.opt("content");
        if (content == null) {
            throw ApiError.fail("请输入反馈内容");
        }
        store.feedback.add(obj("uid", u.uid, "content", content, "type", r.opt("type")));
        return BackendServer.answer("感谢您的反馈", null);
    }

    private Object location(Req r) {
        Store.User u = r.login();
        u.locations.add(new java.util.LinkedHashMap<>(r.body));
        return null;
    }

    private Object contents(Req r) {
        r.login();
        return null;
    }

    private Object dailyActivity(Req r) {
        store.dailyActivities++;
        return null;
    }
}
