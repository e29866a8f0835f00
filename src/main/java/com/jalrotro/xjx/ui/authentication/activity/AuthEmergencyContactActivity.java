/*
 * Loads the relation options and any saved contacts when the screen opens, fills the form from
 * them, and lets the user pick a relation code for each of two contacts before saving.
 * mRelationBean is shared state: while it is null the relation pickers start a reload instead of
 * opening a dialog, and every successful load replaces it. The chosen codes live in mLinealType
 * and mOtherType. They are seeded from the saved contacts or set from the dialog, and save sends
 * them with the trimmed names and phones. A successful save posts AuthenticationRefreshEvent
 * before finishing, so listening screens can refresh.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication.bean.GetRelationBean;
import com.jalrotro.xjx.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 紧急联系人认证：读取关系选项与已保存的联系人（credit-card/get-contacts），
 * 填写直系亲属与其他联系人后保存（credit-card/get-contactss）。
 */
public class AuthEmergencyContactActivity extends BaseActivity<BasePresenter> implements BaseView {

    private TextView mTvLinealRelation;
    private EditText mEtLinealName;
    private EditText mEtLinealMobile;
    private TextView mTvOtherRelation;
    private EditText mEtOtherName;
    private EditText mEtOtherMobile;

    /**
     * Null until a load delivers a non-null bean. A null response keeps it null, so every picker
     * tap reloads again.
     */
    private GetRelationBean mRelationBean;
    /** 选中的关系编码 */
    private String mLinealType;
    /**
     * Relation code for the second contact. Like mLinealType, it starts from the saved value and
     * the dialog overwrites it.
     */
    private String mOtherType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_emergency_contact;
    }

    @Override
    public void initViews() {
        mTitleBar.setTitle("紧急联系人");
        mTvLinealRelation = (TextView) findViewById(R.id.tv_lineal_relation);
        mEtLinealName = (EditText) findViewById(R.id.et_lineal_name);
        mEtLinealMobile = (EditText) findViewById(R.id.et_lineal_mobile);
        mTvOtherRelation = (TextView) findViewById(R.id.tv_other_relation);
        mEtOtherName = (EditText) findViewById(R.id.et_other_name);
        mEtOtherMobile = (EditText) findViewById(R.id.et_other_mobile);

        mTvLinealRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the options have arrived only starts another load. The user has to
                // tap again once the load finishes to see the picker.
                if (mRelationBean == null) {
                    loadContacts();
                    return;
                }
                chooseRelation(mRelationBean.getLineal_list(), true);
            }
        });
        mTvOtherRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRelationBean == null) {
                    loadContacts();
                    return;
                }
                chooseRelation(mRelationBean.getOther_list(), false);
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void initData() {
        loadContacts();
    }

    private void loadContacts() {
        // Each call starts a new request. Server messages go to showError with the request's name
        // as tag, and the loading view is hidden in onFinish.
        mPresenter.subscribe(HttpManager.getApi().getContacts(), new HttpSubscriber<GetRelationBean>() {
            @Override
            protected void onRequestStart() {
                showLoading("");
            }

            @Override
            protected void onSuccess(GetRelationBean bean) {
                showContacts(bean);
            }

            @Override
            protected void showMessage(String msg) {
                showError(msg, "getContacts");
            }

            @Override
            protected void onFinish() {
                hideLoading();
            }
        });
    }

    private void showContacts(GetRelationBean bean) {
        // The bean is stored before the null check, so a null response also clears any earlier
        // options.
        mRelationBean = bean;
        if (bean == null) {
            return;
        }
        // Seeding the codes from the saved contacts lets a save without reopening the pickers
        // resend the same relations.
        mLinealType = bean.getType();
        mOtherType = bean.getRelation_spare();
        mTvLinealRelation.setText(relationName(bean.getLineal_list(), mLinealType));
        mTvOtherRelation.setText(relationName(bean.getOther_list(), mOtherType));
        mEtLinealName.setText(bean.getName());
        mEtLinealMobile.setText(bean.getMobile());
        mEtOtherName.setText(bean.getName_spare());
        mEtOtherMobile.setText(bean.getMobile_spare());
    }

    /**
     * Finds the option whose code equals type by a linear scan. A null list, a null code or no
     * match gives "". For example, saved code "3" against options "1" and "2" leaves the label
     * blank, while the field still holds "3".
     */
    private String relationName(List<GetRelationBean.RelationBean> list, String type) {
        if (list != null && type != null) {
            for (GetRelationBean.RelationBean relation : list) {
                if (type.equals(relation.getType())) {
                    return relation.getName();
                }
            }
        }
        return "";
    }

    private void chooseRelation(final List<GetRelationBean.RelationBean> list, final boolean lineal) {
        // A missing or empty option list opens no dialog and gives no message.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The names array is built index for index with list, so the dialog's which points back to
        // the same RelationBean.
        String[] names = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(lineal ? "直系亲属关系" : "其他联系人关系")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GetRelationBean.RelationBean relation = list.get(which);
                        // lineal picks which code and label pair to update. Both are set together
                        // so the shown name always matches the code that will be sent.
                        if (lineal) {
                            mLinealType = relation.getType();
                            mTvLinealRelation.setText(relation.getName());
                        } else {
                            mOtherType = relation.getType();
                            mTvOtherRelation.setText(relation.getName());
                        }
                    }
                })
                .show();
    }

    private void save() {
        // Trimming makes whitespace-only input count as empty in the checks below.
        String linealName = mEtLinealName.getText().toString().trim();
        String linealMobile = mEtLinealMobile.getText().toString().trim();
        String otherName = mEtOtherName.getText().toString().trim();
        String otherMobile = mEtOtherMobile.getText().toString().trim();
        // The first contact is validated first, so the user sees one toast at a time, and no
        // request is sent until both contacts are complete.
        if (TextUtils.isEmpty(mLinealType) || TextUtils.isEmpty(linealName) || TextUtils.isEmpty(linealMobile)) {
            ToastUtil.showToast("请完善直系亲属信息");
            return;
        }
        if (TextUtils.isEmpty(mOtherType) || TextUtils.isEmpty(otherName) || TextUtils.isEmpty(otherMobile)) {
            ToastUtil.showToast("请完善其他联系人信息");
            return;
        }
        // Each contact is passed as code, mobile, name, which is not the order of the form fields;
        // keep this order if the call changes.
        mPresenter.subscribe(HttpManager.getApi().saveContacts(mLinealType, linealMobile, linealName, mOtherType, otherMobile, otherName),
                new HttpSubscriber() {
                    @Override
                    protected void onRequestStart() {
                        showLoading("正在保存...");
                    }

                    @Override
                    protected void onSuccess(Object o) {
                        ToastUtil.showToast("保存成功");
                        // Posted before finish so the screens listening for a refresh update while
                        // this one closes.
                        EventBus.getDefault().post(new AuthenticationRefreshEvent());
                        finish();
                    }

                    @Override
                    protected void showMessage(String msg) {
                        showError(msg, "saveContacts");
                    }

                    @Override
                    protected void onFinish() {
                        hideLoading();
                    }
                });
    }
}
