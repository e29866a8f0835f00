/*
 * Wraps an AddressSelector view in a dialog anchored to the bottom of the screen, at full width.
 * The constructor connects the selector to a KplAddressBean provider built with this dialog.
 * setOnAddressSelectedListener passes the caller's listener straight to the selector.
 */
package com.jalrotro.xjx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.OnAddressSelectedListener;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.bean.KplAddressBean;

/**
 * Region picker sliding up from the bottom: the address selector, fed level by level from the
 * server through {@link KplAddressBean}, reports the chosen province, city, county and street to
 * the listener.
 */
public class AddressBottomDialog extends Dialog {

    private final AddressSelector selector;

    public AddressBottomDialog(Context context) {
        super(context, R.style.WidgetActionSheetStyle);
        selector = new AddressSelector(context);
        selector.setAddressProvider(new KplAddressBean(this));
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is a fixed pixel size from a dimension resource, so the sheet keeps one size
        // whatever the selector shows.
        params.height = context.getResources().getDimensionPixelSize(R.dimen.widget_address_dialog_height);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }
}
