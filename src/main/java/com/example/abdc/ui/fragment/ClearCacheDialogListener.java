/*
 * Clears the app cache when the dialog is confirmed, then shows the new total cache size in
 * FindFragment's cacheSizeText. The negative and neutral buttons do nothing.
 */
package com.example.abdc.ui.fragment;

import android.content.DialogInterface;

import com.dialog.callback.DialogCallback;
import com.example.abdc.util.FileUtils;

class ClearCacheDialogListener extends DialogCallback
{
    final FindFragment fragment;

    ClearCacheDialogListener(FindFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(DialogInterface dialog)
    {
    }

    @Override
    public void onPositive(DialogInterface dialog)
    {
        FileUtils.clearAllCache(this.fragment.getActivity());
        // If reading the size throws, the stack trace is printed and the label keeps its old text,
        // although the cache has already been cleared.
        try
        {
            this.fragment.cacheSizeText.setText(FileUtils.getTotalCacheSize(this.fragment.getActivity()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeutral(DialogInterface dialog)
    {
    }
}
