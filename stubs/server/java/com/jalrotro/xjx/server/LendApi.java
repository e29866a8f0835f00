// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.jalrotro.xjx.server.Json.list;
import static com.jalrotro.xjx.server.Json.obj;

/**
 * Loans: the lend and wallet home data, the small-loan calculator and application, the big loan
 * (calculation, custody account, apply, confirm), loan records, repayment and the loan-product
 * shopping lists. Amounts of the small-loan calculator are in fen (cents), as the app divides them.
 */
final class LendApi {

    /**
     * Small-loan amounts (fen), one per 100 yuan as the home page's slider steps, and days; the big
     * loan's limit (yuan), rate and periods.
     */
    static final int[] SMALL_AMOUNTS = java.util.stream.IntStream.rangeClosed(1, 20).map(i -> i * 10000).toArray();
    static final int[] SMALL_DAYS = {7, 14};
    static final int BIG_LIMIT = 20000, BIG_MIN = 3000, BIG_PERIODS = 12;
    static final double BIG_DAY_RATE = 0.05, SMALL_DAY_RATE = 0.001;

    private final BackendServer server;
    private final Store store;

    private LendApi(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    static void register(BackendServer s) {
        LendApi l = new LendApi(s);
        s.on("credit-app/index", l::homeIndex);
        s.on("credit-app/indexNew", r -> l.walletIndex());
        s.on("cms/startup/app", r -> l.startupAd());
        s.on("ad/getAd", l::activity);
        s.on("cashman-web/service/app/index/wallet/banner-icon", r -> l.walletTabs());
        s.on("loanark-web/service/userApply/getAllLoanarkProduct", l::loanProducts);
        s.on("loanark-web/service/userApply/getHotLoanarkProduct", r -> l.loanProductList().subList(0, 2));
        s.on("credit-loan/checkUserCreditInformation", l::checkInformation);
        s.on("credit-loan/get-confirm-loan", l::confirmLoanInfo);
        s.on("credit-user/service-charge", l::serviceCharge);
        s.on("credit-loan/apply-loan", l::applySmallLoan);
        s.on("credit-loan/confirm-failed-loan", l::confirmFailed);
        s.on("cashman-web/service/loan/loan-dynamic-calculate", l::calculate);
        s.on("refactoruser/queryAccount", l::queryAccount);
        s.on("refactoruser/updateToCustodyCard", l::openCustody);
        s.on("cashman-web/service/loan/apply-loan", l::applyBigLoan);
        s.on("cashman-web/service/loan/confirm-loan", l::confirmBigLoan);
        s.on("cashman-web/service/loan/user/loan-orders", l::loanOrders);
        s.on("credit-loan/get-my-orders", l::loanRecords);
        s.on("loanark-web/service/loan/list", l::loanarkRecords);
        s.on("credit-loan/get-my-loan", l::myLoans);
    }

    /** The credit of a user who finished the core verification items, else 0. */
    static double quota(Store.User u) {
        return AuthApi.coreVerified(u) ? BIG_LIMIT : 0;
    }

    private List<Object> banners() {
        return list(obj("title", "新人专享", "url", server.url("content/activity"), "imageUrl", server.url("img/FF7043/lend-banner-1.png")),
                obj("title", "借款攻略", "url", server.url("help"), "imageUrl", server.url("img/5C6BC0/lend-banner-2.png")));
    }

    static Store.Loan latest(Store.User u, boolean big) {
        if (u != null) {
            for (Store.Loan l : u.loans) {
                if (l.big == big) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * HomeIndexResponseBean. By role, as LendNewFragment reads it (its getters swap some names):
     * item.productTag "1" shows the small loan; item.productDesc is the card state ("0" bind a
     * card, "1" bound); user.phone is the big-loan state ("1001" no limit, "1004" limit in the
     * last tag and a card to bind, "11" ready, "0" under review), user.nickname the verification
     * state and user.userId the big-loan qualification; bigAmount.loanOrders[0].orderStatus is the amount and
     * repayDays the periods.
     */
    private Object homeIndex(Req r) {
        Store.User u = r.user;
        boolean verified = u != null && AuthApi.coreVerified(u);
        boolean card = u != null && !u.cards.isEmpty();
        List<Object> days = new ArrayList<>();
        // By role, as LendNewFragment sums them: the three parts (fen) of the fee of the largest
        // amount over that many days (interest half, amount and totalRepay the two service fees).
        for (int d : SMALL_DAYS) {
            double fee = SMALL_AMOUNTS[SMALL_AMOUNTS.length - 1] * SMALL_DAY_RATE * d;
            days.add(obj("label", String.valueOf(d), "amount", Json.round2(fee * 0.3), "interest", Json.round2(fee * 0.5),
                    "totalRepay", Json.round2(fee * 0.2)));
        }
        List<Integer> amounts = new ArrayList<>();
        for (int a : SMALL_AMOUNTS) {
            amounts.add(a);
        }
        Store.Loan small = latest(u, false);
        Map<String, Object> loanInfos = small == null ? null : obj("status", String.valueOf(small.statusCode),
                "orderAmount", String.valueOf((long) (small.amount * 100)), "loanDays", String.valueOf(small.period),
                "remainDays", small.period, "speedFlag", 0, "lateFeeFlag", "0", "lateFee", "0",
                "loanTitle", "借款审核中", "loanSubtitle", Json.money(small.amount) + "元", "loanRate", Json.money(SMALL_DAY_RATE * 100) + "%",
                "loanTerm", small.period + "天", "loanNote", small.status, "loanTag", "小额借款", "loanFlag", 0,
                "loanAmount", server.url("loanark-h5/"), "loanLabel", server.url("help"), "loanPeriod", small.period);
        Store.Loan big = latest(u, true);
        String bigStatus = big != null ? "0" : !verified ? "1001" : card ? "11" : "1004";
        // By role: applyTip is the small loan's speed flag ("0" native confirmation), applyButtonText
        // its speed page, repayHint the big loan's speed flag; productIcon and productUrl are pages.
        Map<String, Object> item = obj("productName", "极速小贷", "productTag", "1",
                "productUrl", server.url("solve/personal"), "applyButtonText", server.url("loanark-h5/speed"),
                "productIcon", server.url("lianlianBindCard/credit-card/firstUserBank"), "productDesc", card ? "1" : "0",
                "loanCount", u == null ? 0 : u.loans.size(), "loanDays", SMALL_DAYS[1],
                "status", verified ? 1 : 0, "creditStatus", verified ? "1" : "0", "messageCount", 0, "nextLoanDay", 0,
                "rateText", "0", "rateDesc", server.url("img/FFCA28/active.png"), "tipText", server.url("content/activity"),
                "applyTip", "0", "repayHint", "0", "loanInfos", loanInfos);
        List<Object> loanOrders = new ArrayList<>();
        if (big != null) {
            loanOrders.add(obj("orderId", big.id, "orderStatus", Json.money(big.amount), "loanAmount", 0,
                    "repayDays", big.period));
        }
        // UserBean by role (the big-loan parameters): avatar the card's bank, idCard its last four
        // digits, userName the trade-password state, userLevel the card id, email the name,
        // address the ID number, workUnit the phone, tags [minimum, limit] of the big loan.
        Map<String, Object> first = card ? u.cards.get(0) : null;
        String cardNo = card ? String.valueOf(first.get("cardNo")) : "";
        Map<String, Object> user = u == null ? null : obj("userId", "1", "nickname", verified ? "1" : "0",
                "phone", bigStatus, "avatar", card ? first.get("bankName") : "", "idCard",
                card ? cardNo.substring(cardNo.length() - 4) : "", "userName", u.payPassword == null ? "0" : "1",
                "userLevel", card ? Integer.parseInt(String.valueOf(first.get("bankId"))) : 0, "email", u.realname,
                "address", u.idNumber, "workUnit", u.phone, "education", u.realname, "marital", "",
                "tags", list(String.valueOf(BIG_MIN), String.valueOf((int) quota(u))));
        return obj("item", item, "images", banners(),
                "amountDays", obj("amounts", amounts, "days", days), "user", user,
                // By role: a product's minAmount is shown as the limit and maxAmount is the fewest periods.
                "bigAmount", obj("products", list(obj("productId", 1, "rate", BIG_DAY_RATE, "minAmount", BIG_LIMIT,
                        "maxAmount", 1, "periods", BIG_PERIODS)), "loanOrders", loanOrders),
                "labels", list("用户138****0000成功借款1000元", "用户159****1111成功借款2000元"),
                "noticeIndex", obj("id", 37, "title", "系统公告：借款请认准官方渠道", "content", "系统公告：借款请认准官方渠道",
                        "url", server.url("content/details?id=37")));
    }

    /** IndexNewBean (wallet home): the names the bean gives them ("c" notice, its "a" text). */
    private Object walletIndex() {
        return obj("user_loan_log_list", list("用户138****0000成功借款1000元", "用户159****1111成功借款2000元"),
                "index_images", list(obj("url", server.url("img/26C6DA/wallet-banner-1.png"), "reurl", server.url("content/activity")),
                        obj("url", server.url("img/AB47BC/wallet-banner-2.png"), "reurl", server.url("help"))),
                "c", obj("a", "钱包上线啦，借款更便捷", "url", server.url("content/details?id=37")));
    }

    private Object startupAd() {
        return obj("imageUrl", server.url("img/EF5350/startup.png"), "url", server.url("content/activity"),
                "linkUrl", server.url("content/activity"), "title", "开屏活动", "showTime", 3, "status", 0);
    }

    /**
     * ActivityBean: the main screen's tab switches ("1" shows the installment mall, the wallet, the
     * discover tab; see {@link BackendServer#setMainTabs}) and the pop-up activity (tcStatus "0"
     * shows it).
     */
    private Object activity(Req r) {
        boolean[] tabs = store.mainTabs;
        return obj("is_open", tabs[0] ? "1" : "0", "is_open_wallet", tabs[1] ? "1" : "0",
                "is_open_discover", tabs[2] ? "1" : "0", "tcStatus", store.popup ? "0" : "1",
                "tcImage", server.url("img/FF8A65/activity-popup.png"), "tcUrl", server.url("content/activity"));
    }

    /** QuickTabBean {banner: [TabBean {imgUrl, title, linkUrl}]}. */
    private Object walletTabs() {
        return obj("banner", list(
                obj("title", "借款记录", "imgUrl", server.url("img/42A5F5/tab-record.png"), "linkUrl", server.url("page/records")),
                obj("title", "我的优惠券", "imgUrl", server.url("img/66BB6A/tab-coupon.png"), "linkUrl", server.url("solve/coupon")),
                obj("title", "帮助中心", "imgUrl", server.url("img/FFA726/tab-help.png"), "linkUrl", server.url("help"))));
    }

    /** LendShoppingItemBean, with the names the bean gives them ("a" name, "e" rate, "h" labels, "i" periods). */
    private List<Object> loanProductList() {
        List<Object> out = new ArrayList<>();
        String[] names = {"闪电借", "安心贷", "工薪宝", "月光应急"};
        for (int i = 0; i < names.length; i++) {
            out.add(obj("logo", server.url("img/" + (i % 2 == 0 ? "29B6F6" : "EC407A") + "/loan-product-" + i + ".png"),
                    "a", names[i], "loanCount", 1000 * (i + 3), "minAmt", 500.0 * (i + 1), "maxAmt", 5000.0 * (i + 1),
                    "e", 0.03 + i * 0.01, "registerLink", server.url("page/loan-product-" + i),
                    "h", list(obj("a", "放款快"), obj("a", "额度高")), "i", list(obj("a", 1 + i % 2))));
        }
        return out;
    }

    private Object loanProducts(Req r) {
        return Json.page(loanProductList(), r.num("pageNum", 1), r.pageSize("pageSize", 10));
    }

    /** CheckInformationBean: "200" when the verification needed for a loan is complete. */
    private Object checkInformation(Req r) {
        Store.User u = r.login();
        boolean ok = AuthApi.coreVerified(u);
        return obj("checkStatus", ok ? "200" : "0", "checkMessage", ok ? "资料完整" : "请先完成个人信息、紧急联系人和运营商认证");
    }

    private int smallAmount(Req r, String name) {
        double yuan = r.dbl(name, 0);
        if (yuan <= 0 || yuan * 100 > SMALL_AMOUNTS[SMALL_AMOUNTS.length - 1]) {
            throw ApiError.fail("借款金额超出可借额度");
        }
        return (int) yuan;
    }

    /** ConfirmLoanResponseBean {confirmLoan: {...}} for the small loan's confirmation. */
    private Object confirmLoanInfo(Req r) {
        Store.User u = r.login();
        int money = smallAmount(r, "money");
        int days = (int) r.num("period", SMALL_DAYS[0]);
        double fee = Json.round2(money * SMALL_DAY_RATE * days);
        Map<String, Object> card = u.cards.isEmpty() ? null : u.cards.get(0);
        return obj("confirmLoan", obj("money", String.valueOf(money), "period", days,
                "loanMoney", Json.money(money), "loanDays", days, "counterFee", Json.money(fee),
                "trueMoney", Json.money(money - fee), "repayMoney", Json.money(money), "serviceFee", Json.money(fee),
                "bankName", card == null ? "" : card.get("bankName"), "cardNo", card == null ? "" : card.get("cardNo"),
                "realPayPwdStatus", u.payPassword == null ? "0" : "1", "speedStatus", "", "protocolUrl", server.url("act/light-loan-xjx/agreement")));
    }

    /** ExpenseDetailBean list: the cost items of a loan. */
    private Object serviceCharge(Req r) {
        double money = r.dbl("moneyAmount", 0);
        int days = (int) r.num("loanTerm", SMALL_DAYS[0]);
        double fee = Json.round2(money * SMALL_DAY_RATE * days);
        return list(obj("title", "信息服务费", "name", "信息服务费", "value", Json.money(fee * 0.6), "money", Json.money(fee * 0.6)),
                obj("title", "账户管理费", "name", "账户管理费", "value", Json.money(fee * 0.4), "money", Json.money(fee * 0.4)));
    }

    /**
     * Small-loan application with the trade password. The reply is read by role (SetTradePwdActivity):
     * item.sessionId the result code ("201" not eligible), item.captchaUrl the message.
     */
    private Object applySmallLoan(Req r) {
        Store.User u = r.login();
        AccountApi.checkTradePassword(u, r.opt("pay_password"));
        if (!AuthApi.coreVerified(u)) {
            return obj("item", obj("sessionId", "201", "captchaUrl", "请先完成认证资料后再申请借款"));
        }
        if (latest(u, false) != null && latest(u, false).statusCode == 1) {
            throw ApiError.fail("您有一笔借款正在审核中");
        }
        Store.Loan l = newLoan(u, smallAmount(r, "money"), (int) r.num("period", SMALL_DAYS[0]), false);
        return BackendServer.answer("借款申请已提交", obj("item", obj("sessionId", "0", "captchaUrl", "借款申请已提交",
                "requestId", l.orderNo)));
    }

    private Store.Loan newLoan(Store.User u, double amount, int period, boolean big) {
        Store.Loan l = new Store.Loan();
        l.id = store.nextId();
        l.orderNo = (big ? "BL" : "SL") + System.currentTimeMillis() % 100000000L + l.id;
        l.amount = amount;
        l.period = period;
        l.big = big;
        l.statusCode = big ? 0 : 1;
        l.createTime = System.currentTimeMillis();
        u.loans.add(0, l);
        return l;
    }

    private Object confirmFailed(Req r) {
        Store.User u = r.login();
        long id = r.num("id", -1);
        for (Store.Loan l : u.loans) {
            if (l.id == id) {
                l.status = "已取消";
                l.statusCode = 12;
            }
        }
        return null;
    }

    /**
     * Repayment calculation. Answers both readers of this path: BigLendCalcBean {moneyInfo,
     * repaymentPlan} for the big loan (JSON body money/period/productId) and RepaymentItemBean
     * {money, plan_repayment_time, status} for the repayment plan (form orderAmount/periods).
     */
    private Object calculate(Req r) {
        int amount = (int) r.num("money", r.num("orderAmount", BIG_LIMIT));
        int periods = (int) r.num("period", r.num("periods", BIG_PERIODS));
        if (amount < BIG_MIN || amount > BIG_LIMIT) {
            throw ApiError.fail("借款金额需在" + BIG_MIN + "-" + BIG_LIMIT + "元之间");
        }
        if (periods < 1 || periods > BIG_PERIODS) {
            throw ApiError.fail("借款期数需在1-" + BIG_PERIODS + "期之间");
        }
        double interest = Json.round2(amount * BIG_DAY_RATE / 100 * 30 * periods);
        double fee = Json.round2(amount * 0.01);
        double total = Json.round2(amount + interest);
        double each = Json.round2(total / periods);
        List<Object> plan = new ArrayList<>();
        for (int i = 1; i <= periods; i++) {
            plan.add(obj("period", i, "periodsNum", i, "repaymentDate", Catalog.dateAfterDays(30 * i),
                    "principal", Json.round2((double) amount / periods), "interest", Json.round2(interest / periods),
                    "repaymentAmount", each, "amount", each, "selected", i == 1));
        }
        return obj("moneyInfo", obj("orderAmount", amount, "periods", periods, "productId", r.num("productId", 1),
                        "paymentAmount", Json.round2(amount - fee), "interestAmount", interest, "feeAmount", fee,
                        "dayRate", BIG_DAY_RATE, "repaymentAmount", total, "repaymentEachPeriodAmount", each),
                "repaymentPlan", plan,
                "money", Json.money(each), "plan_repayment_time", Catalog.dateAfterDays(30), "status", "待还款");
    }

    /** BigQueryAccountBean {item: {resultCode "1" ready, accountResp, cardResp, introUrl, bindUrl}}. */
    private Object queryAccount(Req r) {
        Store.User u = r.login();
        boolean card = !u.cards.isEmpty();
        Map<String, Object> c = card ? u.cards.get(0) : null;
        return obj("item", obj("resultCode", card ? "1" : "0",
                "accountResp", obj("accountStatus", card ? "1" : "0", "cardStatus", card ? "1" : "0",
                        "boundCardId", card ? c.get("cardNo") : "", "bankCardId", card ? c.get("cardNo") : "",
                        "boundCardName", card ? c.get("bankName") : "", "otherCardName", "",
                        "bankId", card ? c.get("bankId") : ""),
                "cardResp", obj("supportFlag", "1"),
                "introUrl", server.url("page/custody-intro"), "bindUrl", server.url("lianlianBindCard/credit-card/firstUserBank")));
    }

    private Object openCustody(Req r) {
        r.login();
        return BackendServer.answer("请先绑定银行卡", null);
    }

    /** BigLendApplyBean: code "00" lets the app go on to the confirmation, else msg is shown. */
    private Object applyBigLoan(Req r) {
        Store.User u = r.login();
        if (!AuthApi.coreVerified(u)) {
            return obj("code", "01", "msg", "请先完成认证资料");
        }
        if (u.cards.isEmpty()) {
            return obj("code", "02", "msg", "请先绑定银行卡");
        }
        if (latest(u, true) != null) {
            return obj("code", "03", "msg", "您有一笔借款正在处理中");
        }
        return obj("code", "00", "msg", "可以借款", "applyId", "BA" + store.nextId());
    }

    /**
     * Big-loan confirmation with the trade password. BigLendConfirmBean: code "00" is success, msg
     * the failure message.
     */
    private Object confirmBigLoan(Req r) {
        Store.User u = r.login();
        String pwd = r.opt("payPassword");
        if (u.payPassword == null || !u.payPassword.equals(pwd)) {
            return obj("code", "01", "msg", u.payPassword == null ? "请先设置交易密码" : "交易密码错误");
        }
        int amount = (int) r.num("orderAmount", 0);
        if (amount < BIG_MIN || amount > quota(u)) {
            return obj("code", "02", "msg", "借款金额超出可借额度");
        }
        newLoan(u, amount, (int) r.num("periods", BIG_PERIODS), true);
        return BackendServer.answer("借款申请已提交", obj("code", "00", "msg", "借款申请已提交"));
    }

    /**
     * NewTransactionBean {list: [...]}: the user's loans and installment orders, paged. As
     * NewTransactionRecordAdapter reads them: productCategory "1" small loan, "2" big loan (status
     * "0" under review), "3" installment order (opens its loan detail).
     */
    private Object loanOrders(Req r) {
        Store.User u = r.login();
        List<Object> all = new ArrayList<>();
        for (Store.Loan l : u.loans) {
            all.add(obj("id", l.id, "userId", u.uid, "orderAmount", Json.money(l.amount), "createdTime", l.createTime,
                    "statusText", l.status, "status", String.valueOf(l.statusCode), "isOverdue", false,
                    "productCategory", l.big ? "2" : "1", "kindId", 1));
        }
        for (Store.Order o : u.orders) {
            all.add(obj("id", o.id, "userId", u.uid, "orderAmount", Json.money(o.amount()), "createdTime", o.createTime,
                    "statusText", MallApi.statusText(o.status), "status", String.valueOf(o.status), "isOverdue", false,
                    "productCategory", "3", "kindId", 1));
        }
        return obj("list", Json.slice(all, r.num("page", 1), r.pageSize("pageSize", 10)));
    }

    /**
     * TransactionBean {summary, date, records: [{id, title, time, text}]}, paged by page/pagsize.
     * By role (DribbletFragment): date "0" offers the "more loans" button.
     */
    private Object loanRecords(Req r) {
        Store.User u = r.login();
        List<Object> all = new ArrayList<>();
        double sum = 0;
        for (Store.Loan l : u.loans) {
            sum += l.amount;
            all.add(obj("id", String.valueOf(l.id), "title", (l.big ? "大额借款 " : "小额借款 ") + Json.money(l.amount) + "元",
                    "time", Catalog.dateTime(l.createTime), "text", l.status));
        }
        for (Store.Order o : u.orders) {
            all.add(obj("id", "O" + o.id, "title", "分期购物 " + o.productName, "time", Catalog.dateTime(o.createTime),
                    "text", MallApi.statusText(o.status)));
        }
        return obj("summary", "累计借款" + Json.money(sum) + "元", "date", "0",
                "records", Json.slice(all, r.num("page", 1), r.pageSize("pagsize", r.num("pageSize", 10))));
    }

    /** TransactionLoanarkBean {pages: [...]}: the small loans. */
    private Object loanarkRecords(Req r) {
        Store.User u = r.login();
        List<Object> pages = new ArrayList<>();
        for (Store.Loan l : u.loans) {
            if (!l.big) {
                pages.add(obj("id", l.id, "orderNo", l.orderNo, "orderAmount", Json.money(l.amount), "loanDays", l.period,
                        "status", l.statusCode, "statusText", l.status, "createTime", Catalog.dateTime(l.createTime)));
            }
        }
        return obj("pages", pages);
    }

    /** RepaymentBean {data: [{money, plan_repayment_time, status}]}: what the user owes. */
    private Object myLoans(Req r) {
        Store.User u = r.login();
        List<Object> out = new ArrayList<>();
        for (Store.Loan l : u.loans) {
            out.add(obj("money", Json.money(l.amount), "plan_repayment_time",
                    new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(
                            new java.util.Date(l.createTime + (l.big ? 30L : l.period) * 86400000L)),
                    "status", l.status, "id", l.id));
        }
        return obj("data", out);
    }
}
