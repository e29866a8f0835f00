/*
 * Reuses AlertFragmentDialog's view and button handling. Its Builder only renames the setters and
 * forwards each one to a wrapped AlertFragmentDialog.Builder, then shows a new instance of this
 * subclass under its own TAG.
 */
package com.jalrotro.xjx.dialog;

import android.content.Context;

/**
 * Centered notice with a title, a message, an optional negative button that only closes it, and
 * a positive button that closes it and calls the {@link RightClickCallBack}: an
 * {@link AlertFragmentDialog} under its own tag, built and shown through {@link Builder}.
 */
public class AlertNewFragmentDialog extends AlertFragmentDialog {

    public static final String TAG = "AlertNewFragmentDialog";

    public static class Builder {
        /**
         * Holds every setting; this class keeps no state of its own.
         */
        private final AlertFragmentDialog.Builder builder;

        /** context must be the FragmentActivity the dialog is shown in. */
        public Builder(Context context) {
            builder = new AlertFragmentDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setContent(message);
            return this;
        }

        /** Without a negative text only the positive button shows. */
        public Builder setNegativeText(String negativeText) {
            builder.setLeftBtnText(negativeText);
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            builder.setRightBtnText(positiveText);
            return this;
        }

        /**
         * Maps to the right button. No left callback is ever set, so the negative button only
         * closes the dialog.
         */
        public Builder setRightClickCallBack(final RightClickCallBack rightClickCallBack) {
            builder.setRightCallBack(rightClickCallBack);
            return this;
        }

        /** Whether back and a tap outside close the dialog; true unless set. */
        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public AlertNewFragmentDialog show() {
            // The wrapped show returns the instance it was given, so the cast always matches the
            // AlertNewFragmentDialog created here.
            return (AlertNewFragmentDialog) builder.show(new AlertNewFragmentDialog(), TAG);
        }
    }
}
