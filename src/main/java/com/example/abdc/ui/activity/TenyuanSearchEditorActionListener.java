/*
 * Listens to TenYuanActivity's search box and turns a send action or an Enter key into a search.
 * It shows the list and reads the box text. For non-empty text it stores the text as keyword and
 * goodsName, clears the region filter, resets paging and reloads, all by writing the activity's
 * own fields.
 */
package com.example.abdc.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.abdc.util.ToastUtils;

/**
 * Starts a search when the keyboard's send action or Enter is pressed.
 */
class TenyuanSearchEditorActionListener implements TextView.OnEditorActionListener {
    final TenYuanActivity activity;
    TenyuanSearchEditorActionListener(TenYuanActivity activity){this.activity = activity;}
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Stays false for any other action, so the framework handles those keys as usual. event is
        // null when only an IME action fires, which is why the condition checks it before calling
        // getKeyCode.
        boolean isSearched = false;
        //处理搜索的逻辑
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            //search
            activity.refreshLayout.setVisibility(View.VISIBLE);
            // The empty view is hidden before the text is checked, so even an empty search hides
            // it.
            activity.emptyView.setVisibility(View.GONE);
            String searchTxt = activity.searchEdit.getText().toString();

            // With an empty box the list is only shown again and no request is made.
            if (!TextUtils.isEmpty(searchTxt)) {
                activity.keyword = searchTxt;
                if (!TextUtils.isEmpty(activity.keyword)) {
                    activity.goodsName = activity.keyword;
                    // Clearing typeRegion and resetting the page makes the keyword search restart
                    // paging without the region filter.
                    activity.typeRegion = "";
                    activity.resetPage();
                    // reloadList runs only after goodsName, typeRegion and the page have all been
                    // set.
                    activity.reloadList(false, false);
                } else {
                    ToastUtils.showToastWithLength("关键字不能为空哦");
                }

            }

            // Returns true for every send or Enter press, even an empty one, so the key is
            // consumed.
            isSearched = true;
        }
        return isSearched;
    }
}
