/*
 * Holds app-wide configuration: the client name, the market channel, the logged-in user record
 * kept as JSON in SpUtil under "userinfo", and the server base address. Every page address is
 * built by appending a relative path to that base address. The page address fields are first
 * computed from the initial baseUrl when the object is built, and setBaseUrl recomputes them all.
 * getBaseUrl alone can swap in a stored debug address without touching them.
 */
package com.jalrotro.xjx.config;

import android.text.TextUtils;

import com.jalrotro.xjx.ui.my.bean.UserInfoBean;
import com.jalrotro.xjx.util.ConvertUtil;
import com.jalrotro.xjx.util.SpUtil;

public class ConfigUtil {

    public static String defaultBaseUrl = "http://203.0.113.10:5015/cashman-web/";

    /**
     * 调试模式
     */
    private boolean debugMode = false;

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * app名
     */
    private String clientName = "xjx-MySelf";

    /**
     * Reads the stored user and writes it back, which sets hasUserInfo to match what is stored.
     * Instance initializers, including hasUserInfo = false, have already run, so they do not
     * overwrite this result.
     */
    public ConfigUtil() {
        saveUserInfo(getUserInfo());
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }


    /**
     * Returns whatever ConvertUtil.fromJson makes of the stored string; what a missing key gives
     * depends on SpUtil and ConvertUtil.
     */
    public UserInfoBean getUserInfo() {
        String data = SpUtil.getString("userinfo");
        return ConvertUtil.fromJson(data, UserInfoBean.class);
    }

    /**
     * The flag follows only whether the argument is null, so passing null marks the user as logged
     * out; ConvertUtil's output for the argument replaces the stored value either way.
     */
    public void saveUserInfo(UserInfoBean userInfoBean) {
        hasUserInfo = userInfoBean != null;
        SpUtil.putString("userinfo", ConvertUtil.toJson(userInfoBean));
    }

    private boolean hasUserInfo = false;

    public boolean hasUserInfo() {
        return hasUserInfo;
    }

    /**
     * 是否已登录（登录后保存了用户信息，退出时清除）
     */
    public boolean isLoggedIn() {
        // Reflects the last saveUserInfo call on this instance, not a fresh read of storage.
        return hasUserInfo();
    }

    /**
     * 应用市场（渠道）
     */
    private String appMarket = "official";

    public String getAppMarket() {
        return appMarket;
    }

    /**
     * 公共地址
     */
    public String baseUrl = "http://super.cashloan.example/";

    /**
     * Alternative base addresses, each ending in "/" like baseUrl, since setBaseUrl appends paths
     * without a leading slash.
     */
    public String[] baseUrls = {
            "http://super.cashloan.example/",
            "http://prod-super.cashloan.example/",
            "http://203.0.113.11:19000/",
            "http://super2.cashloan.example/",
            "http://docker1.cashloan.example:8000/",
            "http://docker2.cashloan.example:8000/",
            "http://docker5.cashloan.example:8000/",
            "http://203.0.113.12:26000/",
            "http://203.0.113.13:26000/",
            "http://203.0.113.10:26210/",
            "http://172.19.5.45:8010/",
            "http://203.0.113.10:26000/",

    };

    public String getBaseUrl() {
        // The stored "baseUrlKey" override applies only in debug mode and only when it is
        // non-empty. It replaces baseUrl itself, so later reads keep it even after the stored
        // value is cleared, and the page address fields keep their old base.
        if (isDebugMode() && !TextUtils.isEmpty(SpUtil.getString("baseUrlKey"))) {
            baseUrl = SpUtil.getString("baseUrlKey");
        }
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // Every derived address is built both here and in its field initializer below, so a new
        // page address must be added in both places; for example, a base ending in "/" plus "help"
        // gives base/help.
        firstBindCardUrl = baseUrl + "lianlianBindCard/credit-card/firstUserBank";

        discoverUrl = baseUrl + "loanark-h5/#/discover?";
        borrowDetailUrl = baseUrl + "loanark-h5/#/borrowDetail?";

        alipayJsUrl = baseUrl + "resources/js/alipay.js";
        detailUrl = baseUrl + "page/detail";
        activityUrl = baseUrl + "content/activity";
        activityDetailUrl = baseUrl + "content/details?id=37";
        helpUrl = baseUrl + "help";
        agreementUrl = baseUrl + "act/light-loan-xjx/agreement";
        detailAboutUrl = baseUrl + "page/detailAbout";
        creditExtensionUrl = baseUrl + "agreement/creditExtension";
        jxlAgreementUrl = baseUrl + "agreement/jxlAgreement";
        scheduleUrl = baseUrl + "credit-card/findSchedule";

        couponUrl = baseUrl + "solve/coupon";
        zmUrl = baseUrl + "solve/zm";
        contactUrl = baseUrl + "solve/contact";
        phoneUrl = baseUrl + "solve/phone";
        registerUrl = baseUrl + "solve/register";
        jxlPwdUrl = baseUrl + "credit-web/findJxlPwdMore1";

        customerServiceUrl = baseUrl + "page/customerService";
        messageUrl = baseUrl + "page/message";
        remindUrl = baseUrl + "page/remind";
        inviteUrl = baseUrl + "page/invite";
        creditAgreementUrl = baseUrl + "agreement/creditAgreement";
    }


    /**
     * 银行卡绑定地址（首次申请使用）
     */
    public String firstBindCardUrl = baseUrl + "lianlianBindCard/credit-card/firstUserBank";

    /**
     * 发现
     */
    public String discoverUrl = baseUrl + "loanark-h5/#/discover?";
    /**
     * 借款详情
     */
    public String borrowDetailUrl = baseUrl + "loanark-h5/#/borrowDetail?";
    /**
     * 支付宝js文件
     */
    public String alipayJsUrl = baseUrl + "resources/js/alipay.js";
    /**
     * 信息页面
     */
    public String detailUrl = baseUrl + "page/detail";
    /**
     * 活动中心
     */
    public String activityUrl = baseUrl + "content/activity";
    /**
     * Carries a fixed id query parameter, which setBaseUrl rebuilds with the same id.
     */
    public String activityDetailUrl = baseUrl + "content/details?id=37";
    /**
     * 帮助中心
     */
    public String helpUrl = baseUrl + "help";

    /**
     * 借款还款计划
     */
    public String scheduleUrl = baseUrl + "credit-card/findSchedule";

    /**
     * 借款协议
     */
    public String agreementUrl = baseUrl + "act/light-loan-xjx/agreement";
    /**
     * 关于页面
     */
    public String detailAboutUrl = baseUrl + "page/detailAbout";
    /**
     * 延期协议
     */
    public String creditExtensionUrl = baseUrl + "agreement/creditExtension";
    /**
     * 委托授权
     */
    public String jxlAgreementUrl = baseUrl + "agreement/jxlAgreement";

    /**
     * 优惠卷
     */
    public String couponUrl = baseUrl + "solve/coupon";
    /**
     * 芝麻认证
     */
    public String zmUrl = baseUrl + "solve/zm";
    /**
     * 联系人认证
     */
    public String contactUrl = baseUrl + "solve/contact";
    /**
     * 手机运营商认证
     */
    public String phoneUrl = baseUrl + "solve/phone";
    /**
     * 注册
     */
    public String registerUrl = baseUrl + "solve/register";
    /**
     * 聚信力
     */
    public String jxlPwdUrl = baseUrl + "credit-web/findJxlPwdMore1";

    /**
     * 客服中心
     */
    public String customerServiceUrl = baseUrl + "page/customerService";
    /**
     * 消息中心
     */
    public String messageUrl = baseUrl + "page/message";
    /**
     * 还款提醒
     */
    public String remindUrl = baseUrl + "page/remind";
    /**
     * 邀请码
     */
    public String inviteUrl = baseUrl + "page/invite";
    /**
     * 授信协议
     */
    public String creditAgreementUrl = baseUrl + "agreement/creditAgreement";

}
