/*
 * Renders the sections of a mall home page list, one layout per item type, and routes taps to
 * product detail, product list or web view screens. The constructor registers five item types with
 * their layouts. convert hands each item to convertItem, which dispatches on the holder's view
 * type to a single binder. Most binders build a nested RecyclerView with its own anonymous
 * BaseQuickAdapter over a list taken from the item, while the image subtopic binder fills a fixed
 * set of seven image views. Click listeners capture the bound entry, so each tap opens the screen
 * for exactly that entry.
 */
package com.jalrotro.jdx.ui.installment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.jdx.R;
import com.jalrotro.jdx.ui.installment.activity.ProductDetailsActivity;
import com.jalrotro.jdx.ui.installment.activity.ProductListActivity;
import com.jalrotro.jdx.ui.installment.bean.MallBean;
import com.jalrotro.jdx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.jdx.ui.installment.bean.MallTopBean;
import com.jalrotro.jdx.ui.main.WebViewActivity;
import com.jalrotro.jdx.util.CollectionUtils;
import com.jalrotro.jdx.util.DateUtils;
import com.jalrotro.jdx.util.LoggerUtil;
import com.jalrotro.jdx.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class MultiDelegateAdapter extends BaseMultiItemQuickAdapter<MallBean, BaseViewHolder> {

    /**
     * The caller's context. It is used to start product details and to build some layout managers,
     * while other calls use the inherited mContext.
     */
    private final Context context;

    public MultiDelegateAdapter(Context context, List<MallBean> data) {
        super(data);
        this.context = context;

        // These type codes must match the type each item reports. convertItem switches on the same
        // five numbers, and a type not registered here has no layout.
        addItemType(7, R.layout.item_quick_enter);
        addItemType(3, R.layout.item_special);
        addItemType(4, R.layout.item_second_kill);
        addItemType(5, R.layout.item_subtopic_one);
        addItemType(6, R.layout.item_subtopic_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallBean item) {
        convertItem(helper, item);
    }

    /**
     * The seven subtopic image views are looked up for every item, but only the type 5 branch
     * reads them.
     */
    protected void convertItem(BaseViewHolder helper, MallBean item) {
        ImageView[] imageViews = new ImageView[7];
        imageViews[0] = helper.getView(R.id.image_subtopic_1);
        imageViews[1] = helper.getView(R.id.image_subtopic_2);
        imageViews[2] = helper.getView(R.id.image_subtopic_3);
        imageViews[3] = helper.getView(R.id.image_subtopic_4);
        imageViews[4] = helper.getView(R.id.image_subtopic_5);
        imageViews[5] = helper.getView(R.id.image_subtopic_6);
        imageViews[6] = helper.getView(R.id.image_subtopic_7);

        List<MallTopBean.QuicklinkBean> quickLinks = new ArrayList<>();
        MallHomeOtherBean item1 = item.getMallHomeOtherBean();

        // Dispatch uses the holder's view type, not a field of the item. A type outside the five
        // cases leaves the holder unbound.
        switch (helper.getItemViewType()) {
            case 7:
                bindQuickEnter(helper, item);
                break;
            case 3:
                bindSpecial(helper, item);
                break;
            case 4:
                bindSecondKill(helper, item);
                break;
            case 5:
                bindSubtopicImages(helper, imageViews, item1);
                break;
            case 6:
                bindSubtopicList(helper, item1);
                break;
        }

    }

    /**
     * Only model 2 is drawn. SKU i goes to image view i, so with 3 SKUs images 0 to 2 are loaded
     * and images 3 to 6 are left as they were. SKUs past the seventh have no image view and are
     * skipped.
     */
    private void bindSubtopicImages(BaseViewHolder helper, ImageView[] imageViews, MallHomeOtherBean item1) {
        if (item1.getModel() == 2) {
            helper.setText(R.id.tv_title, item1.getChannelName());
            if (!CollectionUtils.isEmpty(item1.getSkus())) {
                for (int i = 0; i < item1.getSkus().size(); i++) {
                    for (int j = 0; j < imageViews.length; j++) {
                        if (i == j) {
                            Glide.with(mContext)
                                    .load(item1.getSkus().get(i).getImageUrl())
                                    .a(R.drawable.image_default)
                                    .b(R.drawable.image_default)
                                    .into(imageViews[j]);
                            // A final copy of the index is needed for the lambda, so each image
                            // opens the SKU at its own position.
                            final int position = i;
                            imageViews[j].setOnClickListener(v -> openSkuDetails(item1, position, v));
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks the SKU up by index when the tap happens, reading the item's list at that moment.
     */
    private void openSkuDetails(MallHomeOtherBean item1, int i, View v) {
        ProductDetailsActivity.start(context, item1.getSkus().get(i).getSkuId(), item1.getSkus().get(i).getItemId(), item1.getSkus().get(i).getImageUrl());
    }

    /**
     * Only model 1 is drawn, as a horizontal row. The layout manager and title are set even when
     * there are no SKUs, and in that case no adapter is attached.
     */
    private void bindSubtopicList(BaseViewHolder helper, MallHomeOtherBean item1) {
        if (item1.getModel() == 1) {
            RecyclerView subtopicRecycler = helper.getView(R.id.subtopic_recycler);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subtopicRecycler.setLayoutManager(linearLayoutManager);
            helper.setText(R.id.tv_title, item1.getChannelName());
            if (!CollectionUtils.isEmpty(item1.getSkus())) {
                // A new adapter is built on every bind, backed directly by the item's SKU list.
                BaseQuickAdapter<MallHomeOtherBean.SkusBean, BaseViewHolder> adapter = new BaseQuickAdapter<MallHomeOtherBean.SkusBean, BaseViewHolder>(R.layout.item_subtopicone, item1.getSkus()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MallHomeOtherBean.SkusBean item) {
                        bindSkuItem(helper, item);
                    }

                    protected void bindSkuItem(BaseViewHolder helper, MallHomeOtherBean.SkusBean item) {
                        Tool.loadImage(mContext, item.getImageUrl(), helper.getView(R.id.iv_subtopic));
                        helper.setText(R.id.tv_price, "\u00a5" + item.getPrice());
                        helper.setText(R.id.tv_original, "\u539f\u4ef7" + item.getOriginPrice());
                        TextView original = helper.getView(R.id.tv_original);
                        // setFlags replaces all of the paint's flags, so the original price is
                        // drawn struck through and anti-aliased and nothing else.
                        original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        helper.getView(R.id.ll_subtopictwo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ProductDetailsActivity.start(context,
                                        item.getSkuId(), item.getItemId(), item.getImageUrl());
                            }
                        });
                    }
                };
                subtopicRecycler.setAdapter(adapter);
            }
        }
    }

    /**
     * Shows at most five quick links in a five-column grid, so they fill one row. With eight
     * links, only the first five appear.
     */
    private void bindQuickEnter(BaseViewHolder helper, MallBean item) {
        List<MallTopBean.QuicklinkBean> quicklink = item.getQuicklink();
        RecyclerView quickRecycler = helper.getView(R.id.quick_recycler);
        quickRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));

        if (quicklink != null && quicklink.size() > 5) {
            // subList returns a view over the item's own list, so the adapter shows those same
            // entries without a copy.
            quicklink = quicklink.subList(0, 5);
        }
        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<MallTopBean.QuicklinkBean, BaseViewHolder>(R.layout.item_quick_child_item, quicklink) {
            @Override
            protected void convert(BaseViewHolder helper, MallTopBean.QuicklinkBean item) {
                bindQuickItem(helper, item);
            }

            protected void bindQuickItem(BaseViewHolder helper, MallTopBean.QuicklinkBean item) {
                ImageView icon = helper.getView(R.id.icon);
                TextView text = helper.getView(R.id.text);
                Tool.loadImage(mContext, item.getImgUrl(), icon);
                text.setText(item.getName());
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Type 2 opens the product list for a tab id parsed from the URL field,
                        // type 1 opens the URL in a web view, and any other type does nothing.
                        if (item.getUrlType() == 2) {
                            int tabID = 0;
                            try {
                                // A URL of "12" gives tab id 12. A non-numeric value prints the
                                // stack trace and keeps tab id 0.
                                tabID = Integer.parseInt(item.getUrl());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(mContext, ProductListActivity.class);
                            intent.putExtra("ARG_TAB_ID", tabID);
                            mContext.startActivity(intent);
                        } else if (item.getUrlType() == 1) {
                            WebViewActivity.openWebView(mContext, item.getUrl());
                        }
                    }
                });
            }
        };
        quickRecycler.setAdapter(quickAdapter);
    }

    /**
     * Uses only the first special ad. The view is hidden when the list is empty or its first entry
     * is null, and made visible otherwise, so a recycled holder hidden earlier shows again.
     */
    private void bindSpecial(BaseViewHolder helper, MallBean item) {
        List<MallTopBean.SpecAdsBean> specialAd = item.getSpecAds();
        View specialView = helper.getView(R.id.item_view);
        if (CollectionUtils.isEmpty(specialAd)) {
            specialView.setVisibility(View.GONE);
        } else {
            MallTopBean.SpecAdsBean mSpecialAd = specialAd.get(0);
            if (mSpecialAd == null) {
                specialView.setVisibility(View.GONE);
            } else {
                specialView.setVisibility(View.VISIBLE);
                ImageView specImage = helper.getView(R.id.special_img);
                Tool.loadAdImage(mContext, mSpecialAd.getImageUrl(), specImage);
                specImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Redirect type 2 opens product details for the ad's SKU, type 1 opens its
                        // redirect URL, and other values ignore the tap.
                        if (mSpecialAd.getRedirectType() == 2) {
                            ProductDetailsActivity.start(mContext,
                                    mSpecialAd.getSkuId(), mSpecialAd.getItemId(), mSpecialAd.getImageUrl());
                        } else if (mSpecialAd.getRedirectType() == 1) {
                            WebViewActivity.openWebView(mContext, mSpecialAd.getRedirectUrl());
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds the seckill section: its activity name, a four-column grid of its SKUs that each open
     * product details, and a countdown to its end time.
     */
    private void bindSecondKill(BaseViewHolder helper, MallBean item) {
        MallTopBean.SeckillBean seckill = item.getSeckill();
        TextView title = helper.getView(R.id.title_text);
        title.setText(seckill.getActivityName());
        RecyclerView secondKillRecycler = helper.getView(R.id.second_kill_recycler);
        secondKillRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        BaseQuickAdapter killAdapter = new BaseQuickAdapter<MallTopBean.SeckillBean.SkusBean, BaseViewHolder>(R.layout.item_kill_img, seckill.getSkus()) {
            @Override
            protected void convert(BaseViewHolder helper, MallTopBean.SeckillBean.SkusBean item) {
                bindSeckillItem(helper, item);
            }

            protected void bindSeckillItem(BaseViewHolder helper, MallTopBean.SeckillBean.SkusBean item) {
                ImageView image = helper.getView(R.id.image);
                Tool.loadImage(mContext, item.getImageUrl(), image);
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ProductDetailsActivity.start(mContext, item.getSkuId(), item.getItemId(), item.getImageUrl());
                    }
                });
                helper.setText(R.id.name, item.getDesc());
                helper.setText(R.id.price_text, "\u00a5" + item.getPrice());
            }
        };
        secondKillRecycler.setAdapter(killAdapter);

        CountdownView countdownView = helper.getView(R.id.cv_countdownView);
        // Made visible first so a holder hidden on an earlier bind can show the countdown again.
        // The branch below hides it when there is nothing to count.
        countdownView.setVisibility(View.VISIBLE);
        String endTime = seckill.getEndTime();
        long millis = DateUtils.parseToMillis(endTime);
        LoggerUtil.log("endTime:" + endTime);
        long current = System.currentTimeMillis();
        // count down only while the end time lies in the future
        if (millis > 0 && millis - current > 0) {
            // With an end time 10 minutes ahead, the span passed here is 600000 ms. A parse result
            // of 0 or less, or an end time already past, goes to the else branch instead.
            countdownView.a(millis - current);
        } else {
            countdownView.setVisibility(View.GONE);
        }
    }
}
