// Part of the stand-in for the app's backend server, which can't be had (see BackendServer).
package com.jalrotro.xjx.server;

/**
 * The plain web pages the app's web views load from this server (discover, help, agreements,
 * verification pages, the cashier...). Pages that the app's JS bridges serve get buttons calling
 * them (window.nativeMethod).
 */
final class Pages {

    private Pages() {
    }

    /** Path prefix, title, body (HTML; "{sid}" is the session id, "{q:name}" a query parameter). */
    private static final String[][] PAGES = {
            {"loanark-h5", "发现", "<p>精选借款与生活服务。</p>"
                    + button("身份认证", "nativeMethod.goAuth(0)") + button("紧急联系人", "nativeMethod.goAuth(1)")
                    + button("运营商认证", "nativeMethod.goAuth(3)")
                    + button("忘记登录密码", "nativeMethod.returnNativeMethod('1',0,'','')")
                    + button("忘记交易密码", "nativeMethod.returnNativeMethod('2',0,'','')")
                    + button("补充认证", "nativeMethod.returnNativeMethod('3',1,'','')")
                    + button("我的钱包", "nativeMethod.returnNativeMethod('4',0,'','')")
                    + button("完成问卷", "nativeMethod.endQueAnd('发现','0')")},
            {"solve/zm", "芝麻信用授权", "<p>授权查询您的芝麻信用分。</p>"
                    + "<p><a id=\"authorize\" href=\"/auth/sesame-done?sessionid={sid}\" onclick=\"return sesame(this)\">同意授权</a></p>"
                    + button("关闭", "nativeMethod.closeThisPage()")
                    + "<script>function sesame(a){var x=new XMLHttpRequest();x.open('GET',a.href,false);x.send();"
                    + "document.getElementById('result').textContent=x.responseText;"
                    + "if(window.nativeMethod){nativeMethod.complete();}return false;}</script><pre id=\"result\"></pre>"},
            {"pay/cashier", "收银台", "<p>订单 {q:orderId}：支付服务未开通，本订单未支付（待支付）。</p>"},
            {"help", "帮助中心", "<p>常见问题：借款、还款、分期购物与账户安全。</p>"},
            {"act/light-loan-xjx/agreement", "借款协议", "<p>借款协议全文。</p>"},
            {"agreement", "服务协议", "<p>协议全文。</p>"},
            {"page/detailAbout", "关于我们", "<p>关于我们。</p>"},
            {"content/activity", "活动中心", "<p>当前活动。</p>"},
            {"content/details", "公告详情", "<p>公告 {q:id}。</p>"},
            {"solve", "认证", "<p>认证说明。</p>"},
            {"lianlianBindCard", "绑定银行卡", "<form onsubmit=\"return bind(this)\"><p><select name=\"bank_id\">"
                    + "<option value=\"1\">工商银行</option><option value=\"2\">建设银行</option>"
                    + "<option value=\"3\">农业银行</option><option value=\"4\">招商银行</option></select></p>"
                    + "<p><input name=\"card_no\" placeholder=\"银行卡号\"></p><p><button>绑定</button></p></form>"
                    + "<script>function bind(f){var x=new XMLHttpRequest();x.open('GET','/lianlianBindCard/bind?sessionid={sid}&bank_id='"
                    + "+f.bank_id.value+'&card_no='+encodeURIComponent(f.card_no.value),false);x.send();"
                    + "document.getElementById('result').textContent=JSON.parse(x.responseText).message;return false;}</script>"
                    + "<p id=\"result\"></p>"},
            {"credit-card/findSchedule", "还款计划", "<p>还款计划。</p>"},
            {"credit-web/findJxlPwdMore1", "找回服务密码", "<p>请联系运营商找回服务密码。</p>"},
            {"", "页面", "<p>{path}</p>"}};

    private static String button(String label, String call) {
        return "<p><button onclick=\"if(window.nativeMethod){" + call + "}\">" + label + "</button></p>";
    }

    static String html(BackendServer server, Req req) {
        if (req.path.endsWith(".js")) {
            return "/* " + req.path + " */\n";
        }
        for (String[] p : PAGES) {
            if (req.path.startsWith(p[0])) {
                String body = p[2].replace("{sid}", req.sessionId == null ? "" : req.sessionId)
                        .replace("{path}", escape(req.path));
                for (java.util.Map.Entry<String, String> q : req.query.entrySet()) {
                    body = body.replace("{q:" + q.getKey() + "}", escape(q.getValue()));
                }
                body = body.replaceAll("\\{q:[^}]*}", "");
                return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                        + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                        + "<title>" + p[1] + "</title></head><body><h1>" + p[1] + "</h1>" + body + "</body></html>";
            }
        }
        return "";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
