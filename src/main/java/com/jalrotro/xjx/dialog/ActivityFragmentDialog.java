/*
 * Shows a remote picture in a dialog fragment at 80% of the screen width, over a transparent
 * window background. newInstance puts the picture address and the target page address into the
 * fragment arguments, and onCreateView reads them back. Tapping the picture opens WebViewActivity
 * with the page address under the extra "url". Both the picture and the close button dismiss the
 * dialog.
 */
package com.jalrotro.xjx.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.ui.main.WebViewActivity;

/**
 * Popup of the main screen for a server-side activity: the activity's picture, which opens the
 * activity's page when tapped, and a close button under it.
 */
public class ActivityFragmentDialog extends DialogFragment {

    private static final String ARG_IMAGE_URL = "imageUrl";
    private static final String ARG_URL = "url";

    /**
     * The addresses are kept in the argument Bundle, so the fragment framework restores them if it
     * recreates the fragment.
     */
    public static ActivityFragmentDialog newInstance(String imageUrl, String url) {
        ActivityFragmentDialog dialog = new ActivityFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_IMAGE_URL, imageUrl);
        bundle.putString(ARG_URL, url);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.widget_activity_dialog, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.widget_activity_image);
        Glide.with(this).load(getArguments().getString(ARG_IMAGE_URL)).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = getArguments().getString(ARG_URL);
                // An empty or missing page address skips navigation, but the tap still closes the
                // dialog.
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", url));
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.widget_activity_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window is transparent, so only the inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a 1080-pixel-wide screen gives a window 864 pixels wide; the height follows
        // the content.
        window.setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss allowed avoids the exception a plain commit throws after the
        // activity has saved its state. The cost is that the dialog is not restored.
        ft.commitAllowingStateLoss();
    }
}
