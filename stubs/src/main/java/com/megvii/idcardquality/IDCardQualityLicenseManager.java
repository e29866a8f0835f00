/*
 * Stand-in for the Megvii ID-card quality SDK's licence (not served). The licence check stays in
 * force: no licence can be had here, so a() (the cached licence's expiry) always answers 0,
 * which the app reads as refused.
 */
package com.megvii.idcardquality;

import android.content.Context;

public class IDCardQualityLicenseManager {

    public IDCardQualityLicenseManager(Context context) {
    }

    /** The expiry of the licence held: 0, as none is ever granted. */
    public long a() {
        return 0;
    }
}
