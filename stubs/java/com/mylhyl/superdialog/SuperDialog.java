// Replacement of the library superDialog (com.mylhyl.superdialog) for this app: builds and shows a list dialog with a negative button (Builder), and the listeners told which item was picked and that the negative button was pressed.
package com.mylhyl.superdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

public class SuperDialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    public static class Builder {
        private final Activity activity;
        private boolean cancelable = true;
        private List<String> items;
        private OnItemClickListener itemListener;
        private String negativeText;
        private OnClickNegativeListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Whether a touch outside or Back closes the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setItems(List<String> items, OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public Dialog build() {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (items != null) {
                builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (itemListener != null) {
                            itemListener.onItemClick(which);
                        }
                    }
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                });
            }
            AlertDialog dialog = builder.create();
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.show();
            return dialog;
        }
    }
}
