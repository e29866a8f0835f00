/*
 * Stand-in for the Megvii licence manager (not served). It takes licences from Megvii's licence
 * server for the licence managers registered with a(...); that server can't be had here, so
 * c(uuid) always fails (answers null) and the registered managers stay without a licence.
 */
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.livenessdetection.LivenessLicenseManager;

import java.util.ArrayList;
import java.util.List;

public class Manager {

    private final List<Object> licenseManagers = new ArrayList<>();

    public Manager(Context context) {
    }

    public void a(LivenessLicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    public void a(IDCardQualityLicenseManager licenseManager) {
        licenseManagers.add(licenseManager);
    }

    /**
     * Asks the licence server for licences of the registered managers, for this device uuid.
     * Refused: no licence server is available, so no licence is granted.
     *
     * @return the licence granted, null as none is
     */
    public String c(String uuid) {
        return null;
    }
}
