/*
 * Builds a bottom sheet of tappable text rows above a cancel button, all inside one Dialog.
 * builder() inflates the layout and creates the dialog and the row container, and every later call
 * uses those fields, so builder() must run first or they fail on null. Each addSheetItem call
 * appends a row, with a one-pixel divider before every row but the first, and fixes that row's
 * index at that moment. show() then displays the dialog.
 */
package com.jalrotro.xjx.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;

/**
 * Sheet of choices sliding up from the bottom of the screen with a cancel button under them.
 * Build it with {@link #builder()}, add items with {@link #addSheetItem}, then {@link #show()}.
 * A tap on an item closes the sheet and calls that item's listener with its 1-based index.
 */
public class ActionSheetDialog {

    /**
     * Text colours for rows. Each holds a colour resource id that addSheetItem resolves through
     * ContextCompat when the row is added.
     */
    public enum SheetItemColor {
        Blue(R.color.widget_sheet_blue), Red(R.color.widget_sheet_red);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout sheetLayout;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_action_sheet, null);
        sheetLayout = (LinearLayout) view.findViewById(R.id.widget_sheet_items);
        view.findViewById(R.id.widget_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses the dialog; no row listener is called.
                dialog.dismiss();
            }
        });
        // This minimum of the full screen width in pixels works with the MATCH_PARENT width and
        // zero offsets below to make the sheet span the bottom edge to edge.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dialog = new Dialog(context, R.style.WidgetActionSheetStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Children alternate row, divider, row, so n rows make 2n-1 children. For 0, 1 and 3
        // existing children this gives 1, 2 and 3, the new row's 1-based position.
        final int index = (sheetLayout.getChildCount() + 1) / 2 + 1;
        if (sheetLayout.getChildCount() > 0) {
            View line = new View(context);
            line.setBackgroundColor(ContextCompat.getColor(context, R.color.widget_divider));
            sheetLayout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_action_sheet_item, sheetLayout, false);
        item.setText(strItem);
        // A null colour falls back to Blue.
        item.setTextColor(ContextCompat.getColor(context, (color == null ? SheetItemColor.Blue : color).colorRes));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(index);
                }
                dialog.dismiss();
            }
        });
        sheetLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
