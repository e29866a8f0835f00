/*
 * Feeds a ViewPager with banner images and makes the pages appear to loop without end. One
 * ImageView is built per banner entry up front. Each view loads its picture, and when tapped it
 * logs the entry's title to two analytics agents and opens the entry's url in WebViewActivity. The
 * pager asks for pages at very large positions, and instantiateItem folds each one back onto a
 * cached view by modulo. updateImages replaces the list, rebuilds every view and re-attaches this
 * adapter.
 */
package com.jalrotro.xjx.ui.lend.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.util.GlideRoundTransform;
import com.jalrotro.xjx.util.Tool;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeBannerImageAdapter extends PagerAdapter {
    private Context context;
    /**
     * Assigned, not copied, by the constructor and updateImages; click handlers read this field
     * when tapped, so they see whatever list is current.
     */
    private List<HomeIndexResponseBean.IndexImagesBean> images = new ArrayList<>();
    /**
     * Index i holds the view for images.get(i); with exactly two images, indexes 2 and 3 hold
     * second views of images 0 and 1.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    private RequestManager glideManager;

    public HomeBannerImageAdapter(Context context, List<HomeIndexResponseBean.IndexImagesBean> images) {
        this.context = context;
        this.images = images;
        // Builds one view per image. Like updateImages, this path adds the extra copies
        // used when there are exactly two images.
        for (int i = 0; i < images.size(); i++) {
            imageViews.add(createBannerView(i));
        }
        if (images.size() == 2) {
            imageViews.add(createBannerView(0));
            imageViews.add(createBannerView(1));
        }
    }

    private ImageView createBannerView(final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A URL that is empty after trimming shows the local banner at once and starts no load.
        if(Tool.isEmpty(images.get(position).getImageUrl().trim())){
            imageView.setBackgroundResource(R.mipmap.banner);
        }else{
            glideManager = Glide.with(context);
            glideManager.load(images.get(position).getImageUrl())
                    .transform(new GlideRoundTransform(context, 5))
                    .placeholder(R.mipmap.banner)
                    .error(R.mipmap.banner)
                    .into(imageView);
        }


        // position is captured per view, so the extra views made for two images log and open the
        // same entries as the views they copy.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("BannerTitle", images.get(position).getTitle());
                MobclickAgent.onEvent(context, "bannerClick", hashMap);
                TCAgent.onEvent(context, "bannerClick", "bannerClick", hashMap);

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", images.get(position).getUrl());
                context.startActivity(intent);
            }
        });
        return imageView;
    }

    @Override
    public int getCount() {
        // With more than one image, Integer.MAX_VALUE pages let the user keep swiping as if the
        // list never ended; a single image gets exactly one page, so it cannot be swiped.
        return images.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Views stay attached to the container here, which is why instantiateItem must detach a view
     * before adding it again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 视图被缓存复用，这里不移除
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = null;
        try {
            // With two images, position 7 maps to 7 % 4 = 3, the second view of image 1; with
            // three images it maps to 7 % 3 = 1. Two images need four views because the pager
            // keeps a page on each side of the current one, and both neighbours would otherwise be
            // the same view.
            if (images.size() == 2)
                position %= images.size() * 2;
            else
                position %= images.size();

            iv = imageViews.get(position);
            if (iv != null) {
                // A cached view may still sit in the container from an earlier position, and
                // adding a view that already has a parent throws IllegalStateException.
                ViewParent parent = iv.getParent();
                if (null != parent) {
                    ViewGroup vp = (ViewGroup) parent;
                    vp.removeView(iv);
                }
            } else {
                return null;
            }
            container.addView(iv);
        } catch (Exception e) {
        }
        return iv;
    }

    public void updateImages(List<HomeIndexResponseBean.IndexImagesBean> images, ViewPager mViewPager) {
        this.images = images;
        mViewPager.removeAllViews();
        imageViews.clear();
        for (int i = 0; i < images.size(); i++) {
            imageViews.add(createBannerView(i));
        }
        //图片数量等于2的时候不能无限循环，这里复制一遍集合
        if (images.size() == 2) {
            imageViews.add(createBannerView(0));
            imageViews.add(createBannerView(1));
        }
        // Setting the adapter again makes the pager discard its old pages and ask instantiateItem
        // for new ones, built from the new list.
        mViewPager.setAdapter(this);
        mViewPager.requestLayout();
    }
}
