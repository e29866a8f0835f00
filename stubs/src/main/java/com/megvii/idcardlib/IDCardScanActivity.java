/*
 * Stand-in for the Megvii ID-card scanner screen (not served). The SDK's licence is always refused
 * here, so the app never reaches this screen; if it is started anyway it scans nothing and
 * finishes at once with RESULT_CANCELED.
 */
package com.megvii.idcardlib;

import android.app.Activity;
import android.os.Bundle;

public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
