/*
 * Shows a centered dialog of four money figures read from the fragment's arguments, each followed
 * by 元, and closes it when the submit view is tapped. onCreateView inflates the layout, binds the
 * views with ButterKnife and fills the texts. onStart then sizes and styles the window through
 * setupWindow. show adds the fragment with a commit that tolerates a saved state, and
 * onActivityCreated and onSaveInstanceState switch the shows-dialog flag around the framework's
 * own handling.
 */
package com.jalrotro.xjx.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;

public class CostDetailsDialog extends DialogFragment {

    @BindView(R.id.rl_cost_details)
    RecyclerView mRlCostDetails;
    @BindView(R.id.tv_checkMoney)
    TextView mCheckMoneyText;
    @BindView(R.id.tv_accountMoney)
    TextView mAccountMoneyText;
    @BindView(R.id.tv_total_profit)
    TextView mProfitText;
    @BindView(R.id.tv_totalMoney)
    TextView mTotalMoneyText;
    @BindView(R.id.hint_text)
    TextView hintText;
    @BindView(R.id.big_text)
    RelativeLayout bigText;
    @BindView(R.id.name1_text)
    TextView name1Text;
    @BindView(R.id.name2_text)
    TextView name2Text;
    @BindView(R.id.name3_text)
    TextView name3Text;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // 去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the DialogFragment sets the returned view as the dialog's
        // content itself.
        View view = inflater.inflate(R.layout.dialog_cost_details, container, false);
        ButterKnife.bind(this, view);
        // This must come after bind, since it writes into the bound TextViews.
        fillCostDetails();
        return view;

    }

    /**
     * 让DialogFragment适应屏幕大小
     * 请在 {@link #onStart()} 调用
     */
    protected void setupWindow() {
        // The dialog and its window exist by the time onStart calls this after super.onStart.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        // Only the inflated layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.DialogAnimation);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width is 84% of the screen width in pixels: on a 1080-pixel-wide display that is
        // 907.2, which the cast truncates to 907. The height keeps whatever the window attributes
        // already hold.
        double width = metrics.widthPixels * 0.84;
        getDialog().getWindow().setLayout((int) width, getDialog().getWindow().getAttributes().height);
    }

    private void fillCostDetails() {
        // The arguments must hold the string keys checkMoney, accountMoney, profit and
        // totalProfit. For a missing key getString returns null, which concatenates to the text
        // "null元".
        mCheckMoneyText.setText(getArguments().getString("checkMoney") + "元");
        mAccountMoneyText.setText(getArguments().getString("accountMoney") + "元");
        mProfitText.setText(getArguments().getString("profit") + "元");
        mTotalMoneyText.setText(getArguments().getString("totalProfit") + "元");
        mRlCostDetails.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, so the window settings apply to the dialog the framework
        // has just shown.
        setupWindow();
    }

    /**
     * 显示 dialog
     *
     * @param manager {@link FragmentManager}
     * @param tag     tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        // commitAllowingStateLoss avoids the exception that commit throws once the host's state is
        // saved. The added fragment may then be lost if the activity is recreated.
        FragmentTransaction ft = manager.beginTransaction();

        ft.add(this, tag);

        ft.commitAllowingStateLoss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // The flag is cleared only after super has set the view as the dialog's content.
            // onSaveInstanceState sets it back before its own super call, so the cleared value is
            // never the one saved.
            setShowsDialog(false);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        if (getDialog() != null) {
            setShowsDialog(true);
        }
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.rl_cost_details, R.id.tv_submit})
    @Instrumented
    public void onClick(View view) {
        // The click is handed to VdsAgent before the switch handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Only the submit view acts. A click on the cost list is also delivered here but
            // matches no case.
            case R.id.tv_submit:
                dismiss();
                break;
        }
    }
}
