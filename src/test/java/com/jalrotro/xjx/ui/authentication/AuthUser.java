package com.jalrotro.xjx.ui.authentication;

import com.jalrotro.xjx.http.HttpApi;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;

import java.util.HashMap;
import java.util.Map;

/** What the verification center's tests share beyond the logged-in user (TestUser): the steps done before. */
final class AuthUser {

    private AuthUser() {
    }

    /** Personal information as PersonalInformationFragment sends it, for the steps that need it done. */
    static void savePersonalInformation() {
        Map<String, String> form = new HashMap<>();
        form.put("name", "张三");
        form.put("id_number", "110101199003070011");
        form.put("address_distinct", "浙江省      杭州市      西湖区");
        form.put("address", "文三路 1 号");
        form.put("degrees", "3");
        HttpManager.getApi().getRersonInformation(form).toBlocking().first();
    }

    /** Personal information, emergency contacts and the operator done, through the endpoints their screens call. */
    static void completeBasics(BackendServer server, String phone) {
        savePersonalInformation();
        HttpApi api = HttpManager.getApi();
        api.saveContacts("1", "13911112222", "张父", "5", "13933334444", "李四").toBlocking().first();
        api.getMobileApproveGetCap(phone, "123456").toBlocking().first();
        api.getMobileApproveSub(phone, "123456", server.lastSmsCode(phone), "888888").toBlocking().first();
    }
}
