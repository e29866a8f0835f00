/*
 * Hosts a PersonalInformationFragment in fl_container. When the fragment reports its next step, it
 * opens the emergency-contact screen and finishes itself, so back from there skips this screen.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.view.View;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.ui.authentication_new.fragment.PersonalInformationFragment;

/**
 * 个人信息认证：承载 PersonalInformationFragment；保存成功后进入紧急联系人。
 */
public class PersonalInformationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("个人信息");
        PersonalInformationFragment fragment = new PersonalInformationFragment();
        // The listener is attached before the transaction is committed, so it is in place before
        // the fragment can call it.
        fragment.setOnButtonClickListener(new PersonalInformationFragment.OnButtonClick() {
            @Override
            public void onNext(View view) {
                openActivity(AuthEmergencyContactActivity.class);
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commit();
    }
}
