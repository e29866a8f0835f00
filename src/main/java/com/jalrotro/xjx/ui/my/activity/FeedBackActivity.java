/*
 * Sends the typed feedback text through FeedBackPresenter along with the stored username, and
 * closes the screen once the presenter reports success.
 */
package com.jalrotro.xjx.ui.my.activity;

import android.view.View;
import android.widget.EditText;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.my.contract.FeedBackContract;
import com.jalrotro.xjx.ui.my.presenter.FeedBackPresenter;
import com.jalrotro.xjx.util.SpUtil;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;

/**
 * Feedback, opened from the settings page: the text is sent with the user's phone.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("意见反馈");
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username and text are read when the button is tapped, so any edits made up
                // to that tap are sent.
                mPresenter.submitFeedBack(SpUtil.getString("username"), StringUtil.getText((EditText) findViewById(R.id.et_feedback)));
            }
        });
    }

    @Override
    public void onFeedbackSubmitted() {
        // Only this callback closes the screen; until it is called, the typed text stays on
        // screen.
        ToastUtil.showToast("感谢您的反馈");
        finish();
    }
}
