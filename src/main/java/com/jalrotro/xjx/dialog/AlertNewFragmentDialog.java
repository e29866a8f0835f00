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
 * Centered notice with a title, a message, an optional negative button that only closes it, and
 * a positive button that closes it and calls the {@link RightClickCallBack}. Built and shown
 * through {@link Builder}.
 */
public class AlertNewFragmentDialog extends DialogFragment {

    public static final String TAG = "AlertNewFragmentDialog";

    public interface RightClickCallBack {
        void onRightClick();
    }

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
        TextView messageText = (TextView) view.findViewById(R.id.widget_alert_content);
        TextView negativeBtn = (TextView) view.findViewById(R.id.widget_alert_left);
        TextView positiveBtn = (TextView) view.findViewById(R.id.widget_alert_right);
        View btnDivider = view.findViewById(R.id.widget_alert_btn_divider);

        titleText.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
        titleText.setText(builder.title);
        messageText.setText(builder.message);
        if (TextUtils.isEmpty(builder.negativeText)) {
            negativeBtn.setVisibility(View.GONE);
            btnDivider.setVisibility(View.GONE);
        } else {
            negativeBtn.setText(builder.negativeText);
        }
        if (!TextUtils.isEmpty(builder.positiveText)) {
            positiveBtn.setText(builder.positiveText);
        }
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (builder.rightClickCallBack != null) {
                    builder.rightClickCallBack.onRightClick();
                }
            }
        });
        setCancelable(builder.cancelable);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        window.setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private RightClickCallBack rightClickCallBack;
        private boolean cancelable = true;

        /** context must be the FragmentActivity the dialog is shown in. */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Without a negative text only the positive button shows. */
        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setRightClickCallBack(RightClickCallBack rightClickCallBack) {
            this.rightClickCallBack = rightClickCallBack;
            return this;
        }

        /** Whether back and a tap outside close the dialog; true unless set. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertNewFragmentDialog show() {
            AlertNewFragmentDialog dialog = new AlertNewFragmentDialog();
            dialog.builder = this;
            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            ft.add(dialog, TAG);
            ft.commitAllowingStateLoss();
            return dialog;
        }
    }
}
