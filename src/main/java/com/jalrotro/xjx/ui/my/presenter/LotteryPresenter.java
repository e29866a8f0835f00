package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.ui.my.contract.LotteryContract;

/**
 * Declares no members of its own. Lottery responses are handled by LotteryPresenterSubscriber.
 */
public class LotteryPresenter extends BasePresenter<LotteryContract.View> implements LotteryContract.presenter {
}
