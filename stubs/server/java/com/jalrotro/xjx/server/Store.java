package com.jalrotro.xjx.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The backend stand-in's state, in memory only: users, sessions, codes and each user's records. */
final class Store {

    /** Shop order states, as the app's order tabs name them. */
    static final int ORDER_UNPAID = 10, ORDER_TO_SHIP = 11, ORDER_TO_RECEIVE = 24, ORDER_DONE = 25;

    final SecureRandom random = new SecureRandom();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> sessions = new LinkedHashMap<>();
    /** Latest SMS code per phone (there is no SMS gateway: tests read it). */
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Picture captchas: key -> code, and the latest key per phone. */
    final Map<String, String> captchas = new LinkedHashMap<>();
    final Map<String, String> captchaKeyByPhone = new LinkedHashMap<>();
    String lastCaptchaKey;
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, String>> deviceReports = new ArrayList<>();
    int dailyActivities;
    /** Main screen tabs the server switches on: installment mall, wallet, discover. */
    boolean[] mainTabs = {true, true, true};
    /** Whether the start-up activity pop-up is offered. */
    boolean popup;
    private int nextUid = 10001;
    private long nextId = 1;

    static final class User {
        final int uid;
        final String phone;
        String password;
        String payPassword;
        /** A forgotten trade password was verified by SMS: one new one may be set. */
        boolean payResetVerified;
        String realname = "";
        String idNumber = "";
        final String myInviteCode;
        final Set<String> signDays = new LinkedHashSet<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final List<Loan> loans = new ArrayList<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Map<String, Object>> cards = new ArrayList<>();
        /** Verification items done, by type (personal, contacts, operator, sesame, bank, work...). */
        final Map<String, Map<String, String>> verified = new LinkedHashMap<>();
        final List<Map<String, String>> locations = new ArrayList<>();

        User(int uid, String phone, String password, String myInviteCode) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
            this.myInviteCode = myInviteCode;
        }

        boolean isVerified(String type) {
            return verified.containsKey(type);
        }

        Address defaultAddress() {
            for (Address a : addresses) {
                if (a.isDefault) {
                    return a;
                }
            }
            return addresses.isEmpty() ? null : addresses.get(0);
        }

        Address address(long id) {
            for (Address a : addresses) {
                if (a.id == id) {
                    return a;
                }
            }
            throw ApiError.fail("收货地址不存在");
        }

        /** The unused coupon with this id (empty: none), which the order then uses up. */
        Coupon useCoupon(String id) {
            if (id == null) {
                return null;
            }
            for (Coupon c : coupons) {
                if (String.valueOf(c.id).equals(id) && c.status == 0) {
                    c.status = 1;
                    return c;
                }
            }
            throw ApiError.fail("优惠券不可用");
        }

        Order order(long id) {
            for (Order o : orders) {
                if (o.id == id) {
                    return o;
                }
            }
            throw ApiError.fail("订单不存在");
        }
    }

    static final class Address {
        long id;
        String name, phone, province, city, district, street, detail, label;
        int provinceId, cityId, areaId, streetId, zipCode, addressType;
        boolean isDefault;

        /** The app sends the street inside addressDetail. */
        String full() {
            return join(province, city, district, detail);
        }
    }

    /** A shop order; payment is a billing service that never completes, so it stays unpaid. */
    static final class Order {
        long id;
        String orderNo;
        long itemId, skuId;
        String productName, image, spec;
        double price;
        int count;
        double freight;
        double discount;
        int period;
        int status = ORDER_UNPAID;
        long createTime;
        Address address;
        String payChannel;

        double amount() {
            return Json.round2(price * count + freight - discount);
        }
    }

    /** A cash loan application (small or big). */
    static final class Loan {
        long id;
        String orderNo;
        double amount;
        int period;
        boolean big;
        String status = "审核中";
        /** Under review: 1 for a small loan (loanInfos), 0 for a big one (the big-loan states). */
        int statusCode = 1;
        long createTime;
    }

    static final class Coupon {
        long id;
        String name;
        double money;
        String describe;
        String endDeadline;
        /** The coupon tabs' states: 0 unused, 1 used (3 frozen), -1 expired. */
        int status = 0;
    }

    long nextId() {
        return nextId++;
    }

    String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    User register(String phone, String password) {
        User u = new User(nextUid++, phone, password, "I" + code(6));
        addCoupon(u, "新人借款券", 20, "借款满500元可用", 30, 0);
        addCoupon(u, "注册礼券", 5, "已使用", 10, 1);
        addCoupon(u, "限时免息券", 10, "已过期", -1, -1);
        usersByPhone.put(phone, u);
        return u;
    }

    private void addCoupon(User u, String name, double money, String describe, int days, int status) {
        Coupon c = new Coupon();
        c.id = nextId();
        c.name = name;
        c.money = money;
        c.describe = describe;
        c.endDeadline = Catalog.dateAfterDays(days);
        c.status = status;
        u.coupons.add(c);
    }

    String newSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u);
        return sid;
    }

    /** Issues a new SMS code for the phone. */
    String sendSms(String phone) {
        String c = code(6);
        smsCodes.put(phone, c);
        return c;
    }

    /** Checks (and with consume, uses up) the phone's SMS code. */
    void checkSms(String phone, String code, boolean consume) {
        String want = smsCodes.get(phone);
        if (want == null || code == null || !want.equals(code.trim())) {
            throw ApiError.fail("短信验证码错误");
        }
        if (consume) {
            smsCodes.remove(phone);
        }
    }

    /** Issues a new picture captcha, returns its key. */
    String newCaptcha(String phone) {
        String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        captchas.put(key, code(4));
        if (phone != null) {
            captchaKeyByPhone.put(phone, key);
        }
        lastCaptchaKey = key;
        return key;
    }

    /** True when the captcha answers the key (or, without a key, the phone's latest captcha). */
    boolean captchaOk(String key, String phone, String answer) {
        if (answer == null) {
            return false;
        }
        if (key == null && phone != null) {
            key = captchaKeyByPhone.get(phone);
        }
        String want = key == null ? null : captchas.get(key);
        return want != null && want.equalsIgnoreCase(answer.trim());
    }

    User userByPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone.trim());
    }

    static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (p != null && !p.isEmpty()) {
                sb.append(p);
            }
        }
        return sb.toString();
    }
}
