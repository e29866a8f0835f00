/*
 * Renders the sections of a mall home list, choosing one of five row layouts by each item's type
 * code. convert hands every row to convertByType, which switches on that code and calls one bind
 * method. Each bind method reads its data from the MallBean and fills the row. Rows with a nested
 * list get a fresh horizontal or grid RecyclerView with an inline BaseQuickAdapter. Taps start
 * ProductDetailsActivity, ProductListActivity or WebViewActivity, chosen by a sort or type code in
 * the tapped data.
 */
package com.jalrotro.xjx.ui.installment.adapter;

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
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.installment.activity.ProductDetailsActivity;
import com.jalrotro.xjx.ui.installment.activity.ProductListActivity;
import com.jalrotro.xjx.ui.installment.bean.MallBean;
import com.jalrotro.xjx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.xjx.ui.installment.bean.MallTopBean;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.DateUtils;
import com.jalrotro.xjx.util.LoggerUtil;
import com.jalrotro.xjx.util.Tool;

import java.util.List;

/**
 * Each MallBean supplies its own type code, and the base class inflates the layout registered for
 * that code in the constructor.
 */
public class MultiDelegateAdapter extends BaseMultiItemQuickAdapter<MallBean, BaseViewHolder> {

    /**
     * The bind methods use both the Context given here, kept in the field at the end of the class,
     * and the base class's mContext.
     */
    public MultiDelegateAdapter(Context context, List<MallBean> data) {
        super(data);
        this.context = context;
        //设置5个Type
        addItemType(7, R.layout.item_quick_enter);
        // Every code registered here has a matching case in convertByType, so adding a row kind
        // needs both a registration and a case.
        addItemType(3, R.layout.item_special);
        addItemType(4, R.layout.item_second_kill);
        addItemType(5, R.layout.item_subtopic_one);
        addItemType(6,R.layout.item_subtopic_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallBean item) {
        convertByType(helper, item);
    }


    protected void convertByType(BaseViewHolder helper, MallBean item) {
        // Looked up for every row, but only the type-5 branch uses these seven image views. The
        // array length caps how many subtopic products can be shown.
        ImageView[] imgs = {helper.getView(R.id.image_subtopic_1),
                helper.getView(R.id.image_subtopic_2),
                helper.getView(R.id.image_subtopic_3),
                helper.getView(R.id.image_subtopic_4),
                helper.getView(R.id.image_subtopic_5),
                helper.getView(R.id.image_subtopic_6),
                helper.getView(R.id.image_subtopic_7)};

        // Only the type-5 and type-6 binds read this, and both call getSort on it, so those rows
        // need a non-null home-other bean.
        final MallHomeOtherBean mallHomeOtherBean = item.getHomeOther();

        // Codes outside 3 to 7 fall to default and leave the row as inflated.
        switch (helper.getItemViewType()) {
            case 3:
                bindSpecial(helper, item);
                break;
            case 4:
                bindSecondKill(helper, item);
                break;
            case 5:
                bindSubtopicItems(helper,imgs,mallHomeOtherBean);
                break;
            case 6:
                bindSubtopicRecycler(helper,mallHomeOtherBean);
                break;
            case 7:
                bindQuickEnter(helper, item);
                break;
            default:
                break;
        }

    }

    private void bindSubtopicItems(BaseViewHolder helper, ImageView[] imgs, final MallHomeOtherBean mallHomeOtherBean) {
        // Sort 2 marks the image-grid variant; any other sort leaves the title and images
        // untouched.
        if (mallHomeOtherBean.getSort() == 2) {
            helper.setText(R.id.tv_title, mallHomeOtherBean.getTitle());
            if (!CollectionUtils.isEmpty(mallHomeOtherBean.getSkus())) {
                // The inner loop only matches when j equals i, so sku i goes to imgs[i] and skus
                // past the seventh are skipped. With three skus, imgs[0] to imgs[2] get images and
                // listeners, and imgs[3] to imgs[6] keep whatever they showed before.
                for (int i = 0; i < mallHomeOtherBean.getSkus().size(); i++) {
                    for (int j = 0; j < imgs.length; j++) {
                        if (i == j) {
                            // Final copy of the index for the listener, which reads the sku from
                            // the same list when the tap happens.
                            final int position = i;
                            Glide.with(mContext).load(mallHomeOtherBean.getSkus().get(i).getSkuName()).
                                    placeholder(R.drawable.image_default).
                                    error(R.drawable.image_default)
                                    .into(imgs[i]);
                            imgs[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    // Reports the click to the GrowingIO agent before the
                                    // navigation below.
                                    VdsAgent.onClick(this, v);
                                    ProductDetailsActivity.start(context, mallHomeOtherBean.getSkus().get(position).getSkuId(), mallHomeOtherBean.getSkus().get(position).getProductId(), mallHomeOtherBean.getSkus().get(position).getSkuName());
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private void bindSubtopicRecycler(BaseViewHolder helper, MallHomeOtherBean mallHomeOtherBean) {
        final List<MallHomeOtherBean.SkusBean> skusList;
        // Sort 1 marks the horizontal-scroll variant; other sorts bind nothing.
        if (mallHomeOtherBean.getSort() == 1) {
            final RecyclerView subtopicByLinearRecyclerView = helper.getView(R.id.subtopic_recycler);
            // A new horizontal manager is set on every bind, replacing the one a recycled row
            // already had.
            LinearLayoutManager llManager = new LinearLayoutManager(context);
            llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            subtopicByLinearRecyclerView.setLayoutManager(llManager);
            helper.setText(R.id.tv_title, mallHomeOtherBean.getTitle());
            skusList = mallHomeOtherBean.getSkus();
            // With an empty or missing sku list, no adapter is set on the nested list here.
            if (!CollectionUtils.isEmpty(skusList)) {
                subtopicByLinearRecyclerView.setAdapter(new BaseQuickAdapter<MallHomeOtherBean.SkusBean, BaseViewHolder>(R.layout.item_subtopicone, mallHomeOtherBean.getSkus()) {
                    @Override
                    protected void convert(BaseViewHolder helper, MallHomeOtherBean.SkusBean item) {
                        bindSkuItem(helper, item);
                    }

                    protected void bindSkuItem(BaseViewHolder helper, final MallHomeOtherBean.SkusBean skusBean) {
                        Tool.loadImage(mContext, skusBean.getSkuName(), helper.getView(R.id.iv_subtopic));
                        helper.setText(R.id.tv_price, "¥" + skusBean.getMarketPrice());
                        helper.setText(R.id.tv_original, "原价" + skusBean.getPrice());
                        ((TextView) helper.getView(R.id.tv_original)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        helper.getView(R.id.ll_subtopictwo).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                ProductDetailsActivity.start(context, skusBean.getSkuId(), skusBean.getProductId(), skusBean.getSkuName());
                            }
                        });
                    }
                });
            }
        }
    }

    private void bindQuickEnter(BaseViewHolder helper, MallBean item) {
        List<MallTopBean.QuicklinkBean> quicklinkBean = item.getQuicklinks();
        RecyclerView quickEnterRecyclerView = helper.getView(R.id.quick_recycler);
        // Five columns, so with the cap below the links fill at most one row.
        quickEnterRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        // With eight links, subList(0, 5) keeps the first five. A null list or one of five or
        // fewer passes through unchanged.
        if (null != quicklinkBean && quicklinkBean.size() > 5) {
            quicklinkBean = quicklinkBean.subList(0, 5);
        }

        quickEnterRecyclerView.setAdapter(new BaseQuickAdapter<MallTopBean.QuicklinkBean, BaseViewHolder>(R.layout.item_quick_child_item, quicklinkBean) {
            @Override
            protected void convert(BaseViewHolder helper, MallTopBean.QuicklinkBean item) {
                bindQuicklinkItem(helper, item);
            }

            protected void bindQuicklinkItem(BaseViewHolder helper, final MallTopBean.QuicklinkBean quicklinkBean) {
                ImageView iconImageView = helper.getView(R.id.icon);
                TextView labelText = helper.getView(R.id.text);
                Tool.loadImage(mContext, quicklinkBean.getLink(), iconImageView);
                labelText.setText(quicklinkBean.getTitle());
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Sort 2 opens the product list on a tab and sort 1 opens WebViewActivity,
                        // both using the same getIcon value. Any other sort makes the tap do
                        // nothing.
                        if (quicklinkBean.getSort() == 2) {
                            int TabId = 0;
                            try {
                                // If the value is not a whole number, the stack trace is printed
                                // and TabId stays 0, so the list still opens with tab id 0.
                                TabId = Integer.parseInt(quicklinkBean.getIcon());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(mContext, ProductListActivity.class);
                            intent.putExtra("ARG_TAB_ID", TabId);
                            mContext.startActivity(intent);
                        } else if (quicklinkBean.getSort() == 1) {
                            WebViewActivity.start(mContext, quicklinkBean.getIcon());
                        }
                    }
                });
            }

        });
    }

    private void bindSpecial(BaseViewHolder helper, MallBean item) {
        List<MallTopBean.SpecAdsBean> specialList = item.getSpecAds();
        // Visibility is set on every path, so a recycled row hidden for an earlier item shows
        // again when this item has an ad.
        View itemView = helper.getView(R.id.item_view);

        if (CollectionUtils.isEmpty(specialList)) {
            itemView.setVisibility(View.GONE);
        } else {
            // Only the first ad of the list is shown, and a null first entry hides the row just
            // like an empty list.
            final MallTopBean.SpecAdsBean specAdsBean = specialList.get(0);

            if (specAdsBean == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);

                ImageView specialImage = helper.getView(R.id.special_img);
                Tool.loadAdImage(mContext, specAdsBean.getImageUrl(), specialImage);
                specialImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Type 2 opens product details and type 1 opens WebViewActivity; other
                        // types ignore the tap.
                        if (specAdsBean.getType() == 2) {
                            ProductDetailsActivity.start(mContext, specAdsBean.getWidth(), specAdsBean.getHeight(),specAdsBean.getImageUrl());
                        } else if (specAdsBean.getType() == 1) {
                            WebViewActivity.start(mContext, specAdsBean.getTitle());
                        }
                    }
                });
            }
        }
    }

    private void bindSecondKill(BaseViewHolder helper, MallBean item) {
        // Dereferenced without a check below, so a type-4 row requires a non-null seckill bean.
        MallTopBean.SeckillBean seckillBean = item.getSeckill();
        TextView titleText = helper.getView(R.id.title_text);
        titleText.setText(seckillBean.getStartTime());
        RecyclerView secondKillRecyclerView = helper.getView(R.id.second_kill_recycler);
        // Four-column grid. Unlike the quick-enter row, the sku list is not capped, so more than
        // four products wrap onto further rows.
        secondKillRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        secondKillRecyclerView.setAdapter(new BaseQuickAdapter<MallTopBean.SeckillBean.SkusBean, BaseViewHolder>(R.layout.item_kill_img, seckillBean.getSkus()) {
            @Override
            protected void convert(BaseViewHolder helper, MallTopBean.SeckillBean.SkusBean item) {
                bindSeckillItem(helper, item);
            }

            protected void bindSeckillItem(BaseViewHolder helper, final MallTopBean.SeckillBean.SkusBean skusBean) {
                ImageView image = helper.getView(R.id.image);
                Tool.loadImage(mContext, skusBean.getCover(), image);
                helper.getView(R.id.item_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ProductDetailsActivity.start(mContext, skusBean.getSkuId(), skusBean.getSeckillPrice(), skusBean.getCover());
                    }
                });
                helper.setText(R.id.name, skusBean.getName());
                helper.setText(R.id.price_text, "¥" + skusBean.getImage());
            }
        });
        CountdownView cvCountdownView = helper.getView(R.id.cv_countdownView);
        // Made visible first because this recycled row may have been hidden for an earlier sale
        // that had ended.
        cvCountdownView.setVisibility(View.VISIBLE);
        String endTime = seckillBean.getEndTime();
        // A result of zero or less is treated as having no end time and hides the countdown below.
        long endTimeNum = DateUtils.parseDateTime(endTime);
        LoggerUtil.log("endTime:" + endTime);
        long sysTime = System.currentTimeMillis();
        // Counts down the remaining milliseconds: an end of 10:00:00 with the clock at 09:58:30
        // starts it at 90000. An end time already reached also hides it.
        if (endTimeNum > 0L && endTimeNum - sysTime > 0) {
            cvCountdownView.start(endTimeNum - sysTime);
        } else {
            cvCountdownView.setVisibility(View.GONE);
        }
    }

    /**
     * Set once in the constructor. It is used for the nested layout managers of the subtopic and
     * seckill rows and for product-detail starts from subtopic items.
     */
    private final Context context;

}
