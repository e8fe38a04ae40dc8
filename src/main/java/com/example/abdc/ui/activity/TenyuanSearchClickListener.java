/*
 * Reads TenYuanActivity's search box. When the box has text, it sets that text as both keyword and
 * goodsName, clears typeRegion, and only then calls resetPage and reloadList. All of this is done
 * by writing the activity's fields directly.
 */
package com.example.abdc.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.example.abdc.util.ToastUtils;

/**
 * Runs the same search as TenyuanSearchEditorActionListener, started by a click. The two should be
 * changed together.
 */
class TenyuanSearchClickListener implements View.OnClickListener {
    final TenYuanActivity activity;
    TenyuanSearchClickListener(TenYuanActivity activity){this.activity = activity;}
    @Override
    public void onClick(View v) {
        // The list is shown and the empty view hidden before the text is checked, so this happens
        // even when no search follows.
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        String searchTxt = activity.searchEdit.getText().toString();

        // Empty text makes no request.
        if (!TextUtils.isEmpty(searchTxt)) {
            activity.keyword = searchTxt;
            if (!TextUtils.isEmpty(activity.keyword)) {
                activity.goodsName = activity.keyword;
                activity.typeRegion = "";
                activity.resetPage();
                activity.reloadList(false, false);
            } else {
                ToastUtils.showToastWithLength("关键字不能为空哦");
            }

        }
    }
}
