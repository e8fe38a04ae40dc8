/*
 * Dismisses the given AlertDialog when the view it is set on is tapped, and does nothing else.
 */
package com.example.abdc.ui.fragment;

import android.view.View;

class DialogCancelClickListener
        implements View.OnClickListener
{
    final HomeFragment fragment;
    final android.support.v7.app.AlertDialog dialog;

    DialogCancelClickListener(HomeFragment fragment, android.support.v7.app.AlertDialog dialog)
    {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
    }
}
