// Replacement of the library superDialog (com.mylhyl.superdialog) for this app: builds and shows a list dialog with a negative button.
package com.mylhyl.superdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.List;

public class d {
    private final Activity activity;
    private boolean cancelable = true;
    private List<String> items;
    private OnItemClickListener itemListener;
    private String negativeText;
    private e negativeListener;

    public d(Activity activity) {
        this.activity = activity;
    }

    /** Whether a touch outside or Back closes the dialog. */
    public d a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public d a(List<String> items, OnItemClickListener listener) {
        this.items = items;
        this.itemListener = listener;
        return this;
    }

    public d a(String text, e listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    /** Builds the dialog and shows it. */
    public Dialog c() {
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
                        negativeListener.a();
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
