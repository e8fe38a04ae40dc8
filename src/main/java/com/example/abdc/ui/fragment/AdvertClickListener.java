/*
 * Handles a tap on the advert dialog. It dismisses the dialog, then opens XieyiActivity with the
 * advert's jump value as the "url" extra, using the fragment's host activity both as the Intent
 * context and as the launcher.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.example.abdc.bean.AdvertBean;
import com.example.abdc.ui.activity.XieyiActivity;

class AdvertClickListener
        implements View.OnClickListener
{
    final AdvertBean advertBean;
    final android.support.v7.app.AlertDialog dialog;
    final HomeFragment fragment;

    AdvertClickListener(HomeFragment fragment, android.support.v7.app.AlertDialog dialog, AdvertBean advertBean)
    {
        this.fragment = fragment;
        this.dialog = dialog;
        this.advertBean = advertBean;
    }

    @Override
    public void onClick(View view)
    {
        this.dialog.dismiss();
        // getActivity returns null once the fragment is detached, so the tap must come while the
        // fragment is attached.
        Intent intent = new Intent(this.fragment.getActivity(), XieyiActivity.class);
        intent.putExtra("url", this.advertBean.getJump());
        this.fragment.getActivity().startActivity(intent);
    }
}
