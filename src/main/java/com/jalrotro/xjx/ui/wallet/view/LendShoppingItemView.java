/*
 * One product row of the loan market: the constructor inflates the layout into this LinearLayout
 * and keeps its image and text views, and bindData fills them from an item and sets the tap
 * action. The same view can be bound again, because every call overwrites the texts and replaces
 * the click listener.
 */
package com.jalrotro.xjx.ui.wallet.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.wallet.bean.LendShoppingItemBean;
import com.jalrotro.xjx.util.Tool;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 借款超市的一行产品: logo, name, amount range, rate, labels and periods; a tap opens the product's
 * register link.
 */
public class LendShoppingItemView extends LinearLayout {

    private ImageView logoImage;
    private TextView nameText;
    private TextView amountText;
    private TextView rateText;
    private TextView labelText;
    private TextView loanCountText;

    public LendShoppingItemView(Context context) {
        super(context);
        // attachToRoot true places the layout's views inside this view, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_lend_shopping_item, this, true);
        logoImage = (ImageView) findViewById(R.id.logo_image);
        nameText = (TextView) findViewById(R.id.name_text);
        amountText = (TextView) findViewById(R.id.amount_text);
        rateText = (TextView) findViewById(R.id.rate_text);
        labelText = (TextView) findViewById(R.id.label_text);
        loanCountText = (TextView) findViewById(R.id.loan_count_text);
    }

    public void bindData(final LendShoppingItemBean item) {
        // "0.##" keeps at most two decimals and drops trailing zeros: 1000.0 prints "1000", 12.5
        // prints "12.5" and 0.05 prints "0.05".
        DecimalFormat df = new DecimalFormat("0.##");
        Tool.loadImage(getContext(), item.getLogo(), logoImage);
        nameText.setText(item.getName());
        amountText.setText(df.format(item.getMinAmount()) + "-" + df.format(item.getMaxAmount()) + "元");
        StringBuilder periods = new StringBuilder();
        if (item.getPeriods() != null) {
            for (LendShoppingItemBean.PeriodsBean period : item.getPeriods()) {
                // Each period is followed by a space and trim removes the last one, so two periods
                // are joined by one space; with no periods only the rate remains.
                periods.append(period.formatPeriod()).append(" ");
            }
        }
        rateText.setText("参考利率" + df.format(item.getRate()) + "% " + periods.toString().trim());
        List<String> labels = item.getLabelNames();
        // The label list must not be null, since both join and isEmpty use it without a check.
        labelText.setText(TextUtils.join(" ", labels));
        labelText.setVisibility(labels.isEmpty() ? View.GONE : View.VISIBLE);
        loanCountText.setText(item.getLoanCount() + "人已借");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or null register link makes the tap do nothing.
                if (!TextUtils.isEmpty(item.getRegisterLink())) {
                    WebViewActivity.start(getContext(), item.getRegisterLink());
                }
            }
        });
    }
}
