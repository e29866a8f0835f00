// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.jalrotro.xjx.server.Json.list;
import static com.jalrotro.xjx.server.Json.obj;

/** The account page: user info, daily sign-in, coupons, lottery records and bank cards. */
final class MyApi {

    /** Banks a card can be bound to: id, name, logo colour. */
    private static final String[][] BANKS = {
            {"1", "工商银行", "C62828"}, {"2", "建设银行", "1565C0"}, {"3", "农业银行", "2E7D32"}, {"4", "招商银行", "D84315"}};

    private final BackendServer server;
    private final Store store;

    private MyApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        MyApi m = new MyApi(s);
        s.on("bigAmount-user/get-info", m::moreContent);
        s.on("cashman-web/service/membership/getmemberinfo", m::signInfo);
        s.on("cashman-web/service/membership/memberSignIn", m::signIn);
        s.on("coupon/getUserCoupon", m::coupons);
        s.on("cashman-web/service/activity/coupon-list", m::usableCoupons);
        s.on("jsaward/awardCenterWeb/userDrawAwardList", m::lottery);
        s.on("credit-card/bank-card-info", r -> m.banks());
        s.on("credit-card/add-bank-card", m::addCard);
        s.on("lianlianBindCard/bind", m::bindFromPage);
        s.on("refactoruser/getUserCardList", m::cards);
    }

    /** MoreContentBean {item: {...}}: the account page's user info, states and service contacts. */
    private Object moreContent(Req r) {
        Store.User u = r.login();
        int coupons = 0;
        for (Store.Coupon c : u.coupons) {
            coupons += c.status == 0 ? 1 : 0;
        }
        // Loans in repayment (none here: applications stay under review).
        int owing = 0;
        for (Store.Loan l : u.loans) {
            owing += l.statusCode == 9 || l.statusCode == 10 || l.statusCode == 21 || l.statusCode == -11 ? 1 : 0;
        }
        boolean card = !u.cards.isEmpty();
        Map<String, Object> first = card ? u.cards.get(0) : null;
        String cardNo = card ? String.valueOf(first.get("cardNo")) : "";
        String verified = AuthApi.coreVerified(u) ? "1" : "0";
        return obj("item", obj("availableCouponTotal", String.valueOf(coupons),
                "borrow_not_pay_status", owing > 0 ? "1" : "0", "borrow_not_pay_num", String.valueOf(owing),
                "phone", u.phone, "is_show_bigamount", "1", "share_url", server.url("page/share"),
                "verify_info", obj("real_bind_bank_card_status", card ? "1" : "0",
                        "real_pay_pwd_status", u.payPassword == null ? "0" : "1", "real_verify_status", verified),
                "service", obj("service_phone", "400-000-0000", "qq_group", "100000000", "services_qq", list("800000001"),
                        "holiday", "10:00-18:00", "peacetime", "09:00-21:00"),
                "share_title", "借款购物就用它", "share_logo", server.url("img/FFB300/share.png"),
                "invite_code", u.myInviteCode, "share_body", "邀请好友注册，领取优惠券",
                "card_info", card ? obj("bank_name", first.get("bankName"), "card_no_end", cardNo.substring(cardNo.length() - 4)) : null,
                "increase_credit_url", obj("xinyongbaitiao_url", server.url("page/credit-up"), "shouyijie_url", server.url("page/credit-up2")),
                "card_stauts", card ? "1" : "0", "card_status", card ? "1" : "0", "bindCustodyCardStatus", card ? 1 : 0,
                "card_size", String.valueOf(u.cards.size()), "bindCardUrl", server.url("lianlianBindCard/credit-card/firstUserBank"),
                "speedOpen", "0", "speedCardUpStatus", "0", "speedCardUpUrl", server.url("page/speed-card"),
                "userId", String.valueOf(u.uid), "orderType", u.orders.isEmpty() ? 0 : 1,
                "realname", u.realname, "username", u.phone),
                "smallItem", obj("card_unused_amount", String.valueOf((int) LendApi.quota(u)), "evaluation_flag_status", verified,
                        "show_status", "1", "must_verify_status", verified),
                "bigItem", obj("card_unused_amount", String.valueOf((int) LendApi.quota(u)), "evaluation_flag_status", verified,
                        "show_status", "1", "must_verify_status", verified));
    }

    /** Consecutive days signed up to today (or yesterday when today is not signed yet). */
    private static int streak(Store.User u) {
        int n = 0;
        int start = u.signDays.contains(Catalog.today()) ? 0 : -1;
        while (u.signDays.contains(Catalog.dateAfterDays(start - n))) {
            n++;
        }
        return n;
    }

    /** SignBean {status: 1 signed today, text}. */
    private Object signInfo(Req r) {
        Store.User u = r.login();
        boolean signed = u.signDays.contains(Catalog.today());
        return obj("status", signed ? 1 : 0, "text", signed ? "已连续签到" + streak(u) + "天" : "签到领积分",
                "days", streak(u));
    }

    /** SignSuccessBean {days}: the streak after today's sign-in. */
    private Object signIn(Req r) {
        Store.User u = r.login();
        if (!u.signDays.add(Catalog.today())) {
            throw ApiError.fail("今天已经签到过了");
        }
        return BackendServer.answer("签到成功", obj("days", streak(u)));
    }

    private Map<String, Object> coupon(Store.Coupon c) {
        return obj("id", c.id, "couponName", c.name, "money", Json.money(c.money), "endDeadline", c.endDeadline,
                "describe", c.describe, "status", String.valueOf(c.status));
    }

    /** CouponBean {list: [...]} of one tab: status "0" unused, "1" used, "-1" expired. */
    private Object coupons(Req r) {
        Store.User u = r.login();
        long status = r.num("status", 0);
        List<Object> all = new ArrayList<>();
        for (Store.Coupon c : u.coupons) {
            if (c.status == status || status == 1 && c.status == 3) {
                all.add(coupon(c));
            }
        }
        return obj("list", Json.slice(all, r.num("pageNum", 1), 10));
    }

    /** CouponNewBean list: the unused coupons, for order confirmation. */
    private Object usableCoupons(Req r) {
        Store.User u = r.login();
        List<Object> out = new ArrayList<>();
        for (Store.Coupon c : u.coupons) {
            if (c.status == 0) {
                out.add(coupon(c));
            }
        }
        return out;
    }

    /** Lottery {items: [...]}: no draws are held here, so the records are empty. */
    private Object lottery(Req r) {
        r.login();
        return obj("items", new ArrayList<>(), "page", r.num("page", 1));
    }

    /** GetBankListBean {item: [{bank_id, bank_name, url, bank_info}]}. */
    private Object banks() {
        List<Object> out = new ArrayList<>();
        for (String[] b : BANKS) {
            out.add(obj("bank_id", b[0], "bank_name", b[1], "url", server.url("img/" + b[2] + "/bank-" + b[0] + ".png"),
                    "bank_info", "单笔限额5万，单日限额20万"));
        }
        return obj("item", out);
    }

    /** Binds a card with the SMS code sent by credit-card/get-code. */
    private Object addCard(Req r) {
        Store.User u = r.login();
        String[] bank = bank(r);
        String phone = r.opt("phone");
        store.checkSms(phone != null ? phone : u.phone, r.opt("code"), true);
        return bind(u, bank, r.opt("card_no"));
    }

    /** The bind-card web page's form (lianlianBindCard/...): bank_id and card_no. */
    private Object bindFromPage(Req r) {
        Store.User u = r.login();
        return bind(u, bank(r), r.opt("card_no"));
    }

    private static String[] bank(Req r) {
        for (String[] b : BANKS) {
            if (b[0].equals(r.opt("bank_id"))) {
                return b;
            }
        }
        throw ApiError.fail("请选择开户银行");
    }

    /** Binds a card of the bank with that id (the verifyUser test hook). */
    static void bind(BackendServer server, Store.User u, String bankId, String cardNo) {
        for (String[] b : BANKS) {
            if (b[0].equals(bankId)) {
                new MyApi(server).bind(u, b, cardNo);
            }
        }
    }

    private Object bind(Store.User u, String[] bank, String cardNo) {
        cardNo = cardNo == null ? "" : cardNo.replace(" ", "");
        if (!cardNo.matches("\\d{16,19}")) {
            throw ApiError.fail("请输入正确的银行卡号");
        }
        for (Map<String, Object> c : u.cards) {
            if (cardNo.equals(c.get("cardNo"))) {
                throw ApiError.fail("该银行卡已绑定");
            }
        }
        Map<String, Object> card = obj("cardNo", cardNo, "bankName", bank[1], "bankId", bank[0],
                "bankLogo", server.url("img/" + bank[2] + "/bank-" + bank[0] + ".png"));
        u.cards.add(card);
        u.verified.put("bank", new java.util.LinkedHashMap<String, String>());
        return BackendServer.answer("绑卡成功", obj("bank_name", bank[1], "card_no", cardNo,
                "card_no_end", cardNo.substring(cardNo.length() - 4)));
    }

    /** MyBankCardBean {item: {userCardRespList: [...]}}. */
    private Object cards(Req r) {
        Store.User u = r.login();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : u.cards) {
            String no = String.valueOf(c.get("cardNo"));
            out.add(obj("bankName", c.get("bankName"), "bankLogo", c.get("bankLogo"),
                    "cardNo", "**** **** **** " + no.substring(no.length() - 4), "cardType", 2, "eventType", "0",
                    "detailUrl", server.url("page/card-detail")));
        }
        return obj("item", obj("userCardRespList", out));
    }
}
