/*
 * Renders an alert from the settings collected by its nested Builder. Builder.show creates the
 * fragment, hands it the builder object directly and adds it through the activity's support
 * fragment manager. onCreateView then fills the title, content and buttons from that builder and
 * sets cancelability. The builder lives only in a field, not in the arguments, so a fragment
 * rebuilt by the system finds it null and closes at once. onStart sizes the window to 80% of the
 * screen width over a transparent background.
 */
package com.jalrotro.xjx.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalrotro.xjx.R;

/**
 * Centered alert with an optional title, a content text and one or two buttons (left, right).
 * Built and shown through {@link Builder}; each button closes the dialog and then calls its
 * callback, if one was given.
 */
public class AlertFragmentDialog extends DialogFragment {

    public static final String TAG = "AlertFragmentDialog";

    public interface LeftClickCallBack {
        void onLeftClick();
    }

    public interface RightClickCallBack {
        void onRightClick();
    }

    /**
     * Set only by Builder.show before the fragment is added. It is read by onCreateView and by the
     * button listeners.
     */
    private Builder builder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.widget_alert_dialog, container, false);
        if (builder == null) {
            // Recreated by the system without its builder: nothing to show.
            dismissAllowingStateLoss();
            return view;
        }
        TextView titleText = (TextView) view.findViewById(R.id.widget_alert_title);
        TextView contentText = (TextView) view.findViewById(R.id.widget_alert_content);
        TextView leftBtn = (TextView) view.findViewById(R.id.widget_alert_left);
        TextView rightBtn = (TextView) view.findViewById(R.id.widget_alert_right);
        View btnDivider = view.findViewById(R.id.widget_alert_btn_divider);

        // A null or empty title hides the title view.
        titleText.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        titleText.setText(builder.title);
        contentText.setText(builder.content);
        // With no left text, both the left button and the divider between the buttons are hidden,
        // leaving only the right button.
        if (TextUtils.isEmpty(builder.leftBtnText)) {
            leftBtn.setVisibility(View.GONE);
            btnDivider.setVisibility(View.GONE);
        } else {
            leftBtn.setText(builder.leftBtnText);
        }
        // An empty right text keeps whatever text the layout gives that button.
        if (!TextUtils.isEmpty(builder.rightBtnText)) {
            rightBtn.setText(builder.rightBtnText);
        }
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button requests dismissal before running its callback. A null callback just
                // closes the dialog.
                dismissAllowingStateLoss();
                if (builder.leftCallBack != null) {
                    builder.leftCallBack.onLeftClick();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (builder.rightCallBack != null) {
                    builder.rightCallBack.onRightClick();
                }
            }
        });
        // Applied here, once the builder has been read, so the Builder's flag decides whether back
        // and outside taps close the dialog.
        setCancelable(builder.cancelable);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // On a 720-pixel-wide screen this is 576 pixels; the height wraps the content.
        window.setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Collects texts, callbacks and cancelability. Nothing is checked until show, and each setter
     * returns the builder for chaining.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private LeftClickCallBack leftCallBack;
        private RightClickCallBack rightCallBack;
        private boolean cancelable = true;

        /** context must be the FragmentActivity the dialog is shown in. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        /** Without a left text only the right button shows. */
        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setLeftCallBack(LeftClickCallBack leftCallBack) {
            this.leftCallBack = leftCallBack;
            return this;
        }

        public Builder setRightCallBack(RightClickCallBack rightCallBack) {
            this.rightCallBack = rightCallBack;
            return this;
        }

        /** Whether back and a tap outside close the dialog; true unless set. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertFragmentDialog show() {
            return show(new AlertFragmentDialog(), TAG);
        }

        /**
         * Shared by this builder and by wrapping builders, so a subclass instance can be shown
         * under its own tag with the same settings. It attaches this builder to the dialog before
         * the add, which onCreateView depends on.
         */
        AlertFragmentDialog show(AlertFragmentDialog dialog, String tag) {
            dialog.builder = this;
            // The cast throws ClassCastException if context is not a FragmentActivity.
            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, tag);
            // State loss is allowed, so showing after the activity saved its state does not throw.
            // The dialog is then not restored, and a restored one without its builder would close
            // itself anyway.
            ft.commitAllowingStateLoss();
            return dialog;
        }
    }
}
