/*
 * start launches the viewer with the path extra. When it is called from an Activity with an
 * ImageView, it also uses a shared-element transition named "picture". initViews gives its own
 * ImageView that same name so the two views pair up, loads the path with Glide, and closes through
 * finishAfterTransition on tap.
 */
package com.jalrotro.xjx.ui.authentication.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.base.BaseActivity;

/**
 * 查看大图：path 为本地文件路径或图片地址；点击图片关闭。
 */
public class ShowSinglePictureActivity extends BaseActivity {

    private static final String EXTRA_PATH = "path";
    private static final String TRANSITION_NAME = "picture";

    /**
     * Opens the picture; from an Activity the tapped ImageView grows into the full-screen picture.
     */
    public static void start(Context context, ImageView imageView, String path) {
        Intent intent = new Intent(context, ShowSinglePictureActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        // A non-Activity context or a null view falls back to a plain start without the animation.
        if (context instanceof Activity && imageView != null) {
            // Overwrites any transition name the caller's view already had.
            ViewCompat.setTransitionName(imageView, TRANSITION_NAME);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, imageView, TRANSITION_NAME);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_single_picture;
    }

    @Override
    public void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.iv_picture);
        ViewCompat.setTransitionName(imageView, TRANSITION_NAME);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_PATH)).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the shared-element return where one was set up; otherwise the screen just
                // finishes.
                ActivityCompat.finishAfterTransition(ShowSinglePictureActivity.this);
            }
        });
    }
}
