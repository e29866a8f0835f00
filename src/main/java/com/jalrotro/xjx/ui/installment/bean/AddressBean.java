/*
 * Holds a list of address entries, each pairing a display name with an int code. It has only
 * getters, so the list and entry values keep null or 0 unless set from outside.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

public class AddressBean {
    private List<AddressListBean> addresses;

    public List<AddressListBean> getAddresses() {
        return addresses;
    }

    public static class AddressListBean {
        private String name;
        private int code;

        public String getName() {
            return name;
        }

        public int getCode() {
            return code;
        }
    }
}
