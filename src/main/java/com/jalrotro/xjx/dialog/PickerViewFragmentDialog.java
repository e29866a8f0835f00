/*
 * Lets the user pick one string from a list with a NumberPicker in a full-width bottom dialog. The
 * options, the starting index and the listener come only through the constructor and live in
 * fields, not in arguments. The no-argument constructor serves system recreation, after which
 * onCreate closes the dialog. onCreateView maps the list onto picker values 0..size-1, and the
 * confirm button reads the picker value back as an index into the same list.
 */
package com.jalrotro.xjx.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.jalrotro.xjx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a wheel over a list of texts. Confirm reports the text under the wheel and
 * its index to the listener and closes; cancel only closes.
 */
@SuppressLint("ValidFragment")
public class PickerViewFragmentDialog extends DialogFragment {

    public static final String TAG = "PickerViewFragmentDialog";

    public interface OnValueSelectListener {
        void onValueSelect(String value, int position);
    }

    private int selectedIndex;
    /**
     * The constructor replaces this with the caller's own list, so later changes to that list
     * affect the string that confirm reports.
     */
    private List<String> options = new ArrayList<>();
    private OnValueSelectListener listener;

    public PickerViewFragmentDialog() {
    }

    /**
     * selectedIndex is the entry the wheel starts on.
     */
    @SuppressLint("ValidFragment")
    public PickerViewFragmentDialog(int selectedIndex, List<String> options, OnValueSelectListener listener) {
        this.selectedIndex = selectedIndex;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored fragment has savedInstanceState set and, having come through the empty
        // constructor, a null listener.
        if (savedInstanceState != null && listener == null) {
            // Rebuilt by the system without options or listener; nothing usable to show.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.widget_picker_dialog, container, false);
        final NumberPicker picker = (NumberPicker) view.findViewById(R.id.widget_picker);
        // Blocks focus on the picker's inner text field, so the wheel cannot be edited by typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last entries instead of cycling.
        picker.setWrapSelectorWheel(false);
        if (!options.isEmpty()) {
            picker.setDisplayedValues(options.toArray(new String[0]));
            picker.setMinValue(0);
            picker.setMaxValue(options.size() - 1);
            // The start index is clamped to the list: with 5 options, 7 becomes 4 and -1 becomes
            // 0.
            picker.setValue(Math.max(0, Math.min(selectedIndex, options.size() - 1)));
        }
        view.findViewById(R.id.widget_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.widget_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                // With an empty list the picker was never filled, so confirm just closes without
                // calling the listener.
                if (listener != null && !options.isEmpty()) {
                    // The picker value equals the list index because the range was set to
                    // 0..size-1.
                    int position = picker.getValue();
                    listener.onValueSelect(options.get(position), position);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
