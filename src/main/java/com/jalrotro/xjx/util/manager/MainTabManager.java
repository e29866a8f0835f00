/*
 * Stores two on/off switches as the ints 1 or 0 through SpUtil. Because an unset key reads as 0,
 * both tabs count as off until a setter has run.
 */
package com.jalrotro.xjx.util.manager;

import com.jalrotro.xjx.util.SpUtil;

/**
 * Which main tabs the server has switched on (installment mall, wallet); kept across starts.
 */
public class MainTabManager {

    private static final String KEY_INSTALLMENT_OPEN = "main_tab_installment_open";
    private static final String KEY_WALLET_OPEN = "main_tab_wallet_open";

    public static void setInstallmentOpen(boolean open) {
        SpUtil.putInt(KEY_INSTALLMENT_OPEN, open ? 1 : 0);
    }

    /** The installment mall tab is on. */
    public static boolean isMallEnabled() {
        // Any stored value other than 1 counts as off.
        return SpUtil.getInt(KEY_INSTALLMENT_OPEN) == 1;
    }

    public static void setWalletOpen(boolean open) {
        SpUtil.putInt(KEY_WALLET_OPEN, open ? 1 : 0);
    }

    public static boolean isWalletOpen() {
        return SpUtil.getInt(KEY_WALLET_OPEN) == 1;
    }
}
