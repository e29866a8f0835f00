package com.jalrotro.xjx.base;

import java.util.List;

/**
 * Result of BaseActivity/BaseFragment.requestRuntimePermissions.
 */
public interface PermissionsListener {

    /** Every requested permission is granted. */
    void onGranted();

    /**
     * @param deniedPermissions the permissions that were refused
     * @param alwaysDenied      true when at least one was refused with "never ask again"
     */
    void onDenied(List<String> deniedPermissions, boolean alwaysDenied);
}
