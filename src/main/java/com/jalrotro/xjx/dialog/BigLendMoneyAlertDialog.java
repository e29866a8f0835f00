/*
 * Displays three loan amounts, passed in as ready-made strings, in a dialog fragment. newInstance
 * stores them in the fragment arguments. onCreateView writes each one into its text view with 元
 * appended and makes the confirm button dismiss the dialog. onStart sizes the window to 84% of the
 * screen width over a transparent background, and show adds the fragment with a transaction that
 * allows state loss.
 */
package com.jalrotro.xjx.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalrotro.xjx.R;

/**
 * Explains the amounts of a big loan: total repayment, repayment per period and fee, each shown
 * as given followed by 元, with a button that closes it.
 */
public class BigLendMoneyAlertDialog extends DialogFragment {

    private static final String ARG_REPAYMENT = "repaymentAmount";
    private static final String ARG_EACH_PERIOD = "repaymentEachPeriodAmount";
    private static final String ARG_FEE = "feeAmount";

    /**
     * No formatting or checking happens here; the strings are shown exactly as passed. They
     * survive recreation because they live in the arguments.
     */
    public static BigLendMoneyAlertDialog newInstance(String repaymentAmount, String repaymentEachPeriodAmount, String feeAmount) {
        BigLendMoneyAlertDialog dialog = new BigLendMoneyAlertDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_REPAYMENT, repaymentAmount);
        bundle.putString(ARG_EACH_PERIOD, repaymentEachPeriodAmount);
        bundle.putString(ARG_FEE, feeAmount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The three lines below concatenate each argument with 元, so a missing argument appears as
        // "null元".
        View view = inflater.inflate(R.layout.widget_big_lend_money_dialog, container, false);
        ((TextView) view.findViewById(R.id.widget_big_lend_repayment)).setText(getArguments().getString(ARG_REPAYMENT) + "元");
        ((TextView) view.findViewById(R.id.widget_big_lend_each_period)).setText(getArguments().getString(ARG_EACH_PERIOD) + "元");
        ((TextView) view.findViewById(R.id.widget_big_lend_fee)).setText(getArguments().getString(ARG_FEE) + "元");
        view.findViewById(R.id.widget_big_lend_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives 907 pixels, since the cast truncates 907.2.
        window.setLayout((int) (dm.widthPixels * 0.84), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Unlike a plain commit, this does not throw after the activity has saved its state.
        ft.commitAllowingStateLoss();
    }
}
