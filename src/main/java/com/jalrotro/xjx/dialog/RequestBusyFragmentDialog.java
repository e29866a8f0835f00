/*
 * Shows a countdown of the seconds passed to newInstance, which are kept in the fragment
 * arguments. onCreateView makes the dialog non-cancelable and writes the starting count. For a
 * positive time it also runs a CountDownTimer that rewrites the count each second and switches to
 * a retry text at the end. onDestroyView cancels that timer, and show adds the fragment only when
 * the manager has none under the same tag.
 */
package com.jalrotro.xjx.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalrotro.xjx.R;

/**
 * Shown when the server answers that it is busy: tells the user to retry later and counts the
 * seconds the server gave down to zero. The button closes it; it cannot be cancelled otherwise.
 */
public class RequestBusyFragmentDialog extends DialogFragment {

    public static final String TAG = "RequestBusyFragmentDialog";
    private static final String ARG_TIME = "time";

    private CountDownTimer timer;

    /**
     * @param time seconds until the server takes requests again
     */
    public static RequestBusyFragmentDialog newInstance(long time) {
        RequestBusyFragmentDialog dialog = new RequestBusyFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_TIME, time);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps no longer close the dialog, leaving the confirm button as the only
        // way out.
        setCancelable(false);
        View view = inflater.inflate(R.layout.widget_request_busy_dialog, container, false);
        final TextView countText = (TextView) view.findViewById(R.id.widget_busy_count);
        view.findViewById(R.id.widget_busy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        long time = getArguments().getLong(ARG_TIME);
        // The full count is written at once, so the text is right before the timer's first tick.
        countText.setText(getString(R.string.widget_busy_count, time));
        if (time > 0) {
            timer = new CountDownTimer(time * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds up so the count shows whole seconds still pending: 4999 ms shows 5
                    // and 2300 ms shows 3. Only onFinish replaces the count with the retry text.
                    countText.setText(getString(R.string.widget_busy_count, (millisUntilFinished + 999L) / 1000L));
                }

                @Override
                public void onFinish() {
                    countText.setText(R.string.widget_busy_retry);
                }
            };
            timer.start();
        } else {
            // Zero or a negative time skips the timer and shows the retry text straight away.
            countText.setText(R.string.widget_busy_retry);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        window.setLayout((int) (dm.widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        // Stops the ticks before the view goes away, so the timer no longer writes into a
        // discarded TextView.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /** Shows it unless one is already showing in this manager. */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Only fragments the manager already holds under this tag are checked, so repeated busy
        // answers do not stack dialogs.
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
