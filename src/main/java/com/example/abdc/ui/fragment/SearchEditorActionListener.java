/*
 * Starts a search from the home search box. On the send action or an Enter key event, non-empty
 * text opens TenYuanActivity with the text and a "searchstate" of "yes", and the box is cleared.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.abdc.ui.activity.TenYuanActivity;

class SearchEditorActionListener
        implements TextView.OnEditorActionListener
{
    final HomeFragment fragment;

    SearchEditorActionListener(HomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
        // event is null for plain IME actions, so it is checked before its key code is read.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
        {
            String text = this.fragment.searchEdit.getText().toString();
            if (!TextUtils.isEmpty(text))
            {
                Intent intent = new Intent(this.fragment.getActivity(), TenYuanActivity.class);
                intent.putExtra("text", text);
                intent.putExtra("searchstate", "yes");
                // The text was read into the Intent first, so clearing the box here keeps the
                // query.
                this.fragment.searchEdit.setText("");
                this.fragment.startActivity(intent);
            }
            // True is returned for empty text as well, so the action is consumed without any
            // search.
            return true;
        }
        return false;
    }
}
