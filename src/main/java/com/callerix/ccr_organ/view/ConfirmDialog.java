/*
 * Builds a confirm dialog through a builder that holds a single dialog instance from the start.
 * Each setter writes straight into that dialog, with string resources resolved through the
 * dialog's context. create returns that same instance, so repeated create calls return one dialog.
 */
package com.callerix.ccr_organ.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 确认对话框：标题、内容、确定与取消
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * The package-private constructor means code outside this package has to go through Builder.
     */
    ConfirmDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final ConfirmDialog dialog;

        public Builder(Context context) {
            dialog = new ConfirmDialog(context);
        }

        public Builder setTitle(int titleId) {
            dialog.setTitle(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(dialog.getContext().getString(messageId));
        }

        public Builder setMessage(String message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textId, OnClickListener listener) {
            // Setting a button twice replaces the earlier text and listener for that slot.
            dialog.setButton(BUTTON_POSITIVE, dialog.getContext().getString(textId), listener);
            return this;
        }

        public Builder setNegativeButton(int textId, OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, dialog.getContext().getString(textId), listener);
            return this;
        }

        public ConfirmDialog create() {
            return dialog;
        }
    }
}
