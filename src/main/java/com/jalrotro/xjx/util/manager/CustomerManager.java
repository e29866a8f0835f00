/*
 * Remembers in SharedPreferences the single announcement the user last closed, identified by id
 * and title together. shouldShow compares an incoming announcement with it, and markClosed
 * replaces it. Because only one key is kept, closing a newer announcement makes an older one
 * showable again.
 */
package com.jalrotro.xjx.util.manager;

import com.jalrotro.xjx.ui.lend.bean.CustomerAnnouncementBean;
import com.jalrotro.xjx.util.SpUtil;

/**
 * The customer announcement on the lend page: shown until the user closes it; a new
 * announcement (another id) is shown again.
 */
public class CustomerManager {

    private static final String KEY_CLOSED_ANNOUNCEMENT = "closed_customer_announcement";
    /**
     * Created on the first getInstance; the object holds no state of its own, since all data lives
     * in SpUtil.
     */
    private static CustomerManager instance;

    private CustomerManager() {
    }

    public static CustomerManager getInstance() {
        if (instance == null) {
            instance = new CustomerManager();
        }
        return instance;
    }

    public boolean shouldShow(CustomerAnnouncementBean announcement) {
        // An announcement without a title is never shown.
        if (announcement == null || announcement.getTitle() == null || announcement.getTitle().length() == 0) {
            return false;
        }
        return !key(announcement).equals(SpUtil.getString(KEY_CLOSED_ANNOUNCEMENT));
    }

    public void markClosed(CustomerAnnouncementBean announcement) {
        if (announcement != null) {
            SpUtil.putString(KEY_CLOSED_ANNOUNCEMENT, key(announcement));
        }
    }

    private static String key(CustomerAnnouncementBean announcement) {
        // Example: id 7 and title "Notice" give "7:Notice", so a changed title with the same id
        // counts as a new announcement.
        return announcement.getId() + ":" + announcement.getTitle();
    }
}
