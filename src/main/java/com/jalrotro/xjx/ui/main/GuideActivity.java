/*
 * Shows a first-run guide as a ViewPager of full-screen images with a row of dot indicators, then
 * moves on to the main screen. initData decides whether to show the guide at all, and
 * initViewPager builds the dots and the adapter and wires a page listener. The last page can be
 * left two ways: by its button, or by a further swipe that the scroll-state and scrolled callbacks
 * detect together through canFinish. Both record the "FirstLogin" value that makes later starts
 * skip the guide.
 */
package com.jalrotro.xjx.ui.main;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.BaseActivity;
import com.jalrotro.xjx.util.ConvertUtil;
import com.jalrotro.xjx.util.SpUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.guidelayout)
    LinearLayout mGuidelayout;
    GuidePagerAdapter pagerAdapter;
    /**
     * Set in onPageSelected and read by onPageScrollStateChanged to know whether a drag starts on
     * the last page.
     */
    private int currentPosition;//当前图片位置
    /**
     * True only while a drag is under way on the last page; onPageScrolled needs it to tell a pull
     * past the end from simply landing on that page.
     */
    boolean canFinish = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews() {
    }

    /**
     * The page count, the number of dots and the last-page checks all come from this array's
     * length, so adding an image adds a page and a dot.
     */
    int[] guideImages = new int[]{R.mipmap.icon_guide1, R.mipmap.icon_guide2, R.mipmap.icon_guide3};

    @Override
    public void initData() {
        // The guide shows only until "FirstLogin" is set; later starts go straight to the main screen.
        if (SpUtil.getInt("FirstLogin") == -1) {
            openActivity(MainActivity.class);
            finish();
            return;
        }
        // The full-screen flag is only added on versions above KitKat (API 19).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        initViewPager();
    }

    private void initViewPager() {
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first dot has no left margin; each later one is spaced 8 dp from the dot before
            // it.
            if (i != 0) {
                params.setMargins(ConvertUtil.dip2px(this, 8.0F), 0, 0, 0);
            }
            imageView.setLayoutParams(params);
            imageView.setPadding(ConvertUtil.sp2px(this, 5.0F), 0, ConvertUtil.sp2px(this, 5.0F), 0);
            imageView.setImageResource(R.drawable.shape_aboutdot);
            // Dot i gets the id 10000 + i, e.g. 10000, 10001 and 10002 for three images.
            imageView.setId(i + 10000);
            mGuidelayout.addView(imageView);
        }
        // A disabled dot marks the current page, and page 0 starts selected.
        mGuidelayout.getChildAt(0).setEnabled(false);

        pagerAdapter = new GuidePagerAdapter();
        mViewpager.setAdapter(pagerAdapter);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With three images this fires for position 2 with zero offset while a drag that
                // began on page 2 is active. Clearing canFinish after finish keeps later scroll
                // callbacks from opening the next screen a second time.
                if (position == guideImages.length - 1 && positionOffset == 0 && positionOffsetPixels == 0
                        && canFinish) {
                    SpUtil.putInt("FirstLogin", -1);
                    // When the config reports debug mode, the next screen is UrlSelectorActivity
                    // instead of MainActivity.
                    if(App.getConfig().isDebugMode()){
                        openActivity(UrlSelectorActivity.class);
                    }else{
                        openActivity(MainActivity.class);
                    }
                    finish();
                    canFinish = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Example: selecting page 1 of 3 disables dot 1 and enables dots 0 and 2.
                for (int i = 0; i < guideImages.length; i++) {
                    if (i == position) {
                        mGuidelayout.getChildAt(i).setEnabled(false);
                        continue;
                    }
                    mGuidelayout.getChildAt(i).setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any other state clears the flag, so only a drag begun on the last page can
                // finish.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && currentPosition == guideImages.length - 1) {
                    canFinish = true;
                } else {
                    canFinish = false;
                }
            }
        });
    }

    /**
     * Builds every page up front: each page but the last is an image stretched to fill, and the
     * last is inflated from guide_last_layout with a next button. The pages stay in pageViews, so
     * instantiateItem and destroyItem only attach and detach the same views.
     */
    class GuidePagerAdapter extends PagerAdapter {
        List<View> pageViews;

        public GuidePagerAdapter() {
            pageViews = new ArrayList<View>();
            for (int i = 0; i < guideImages.length; i++) {
                if (i < guideImages.length - 1) {
                    ImageView imageView = new ImageView(GuideActivity.this);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageResource(guideImages[i]);
                    pageViews.add(imageView);
                } else {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.guide_last_layout, null);
                    ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
                    final TextView btnNext = (TextView) view.findViewById(R.id.btn_next);
                    ivImg.setImageResource(guideImages[i]);
                    // The button opens MainActivity whatever the debug setting, after logging the
                    // click to both analytics services and recording FirstLogin.
                    btnNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(mContext, "GuideAct_next");
                            TCAgent.onEvent(mContext, "GuideAct_next");
                            SpUtil.putInt("FirstLogin", -1);
                            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    pageViews.add(view);
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // The view itself is returned as the page key, which isViewFromObject matches by
            // identity.
            container.addView(pageViews.get(position), 0);
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            // Matches pageViews' size, because the constructor adds exactly one view per image.
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
