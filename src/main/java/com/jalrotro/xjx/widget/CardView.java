/*
 * A vertical LinearLayout that inflates its own child layout into itself, then fills two TextViews
 * through string resources that take the given value as their format argument.
 */
package com.jalrotro.xjx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;

/**
 * One virtual card of an order: its number and its password, one per line.
 */
public class CardView extends LinearLayout {

    private TextView mNumText;
    private TextView mPasswordText;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, this view becomes the parent of the inflated content, so the
        // findViewById calls below find the two TextViews in it.
        LayoutInflater.from(context).inflate(R.layout.widget_card_view, this, true);
        mNumText = (TextView) findViewById(R.id.widget_card_num);
        mPasswordText = (TextView) findViewById(R.id.widget_card_password);
    }

    public void setNum(String num) {
        // The text comes from the string resource, with num passed as its format argument.
        mNumText.setText(getContext().getString(R.string.widget_card_num, num));
    }

    public void setPassword(String password) {
        mPasswordText.setText(getContext().getString(R.string.widget_card_password, password));
    }
}
