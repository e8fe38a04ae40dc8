/*
 * Starts the same TenYuanActivity search as ClassSearchClickListener when the keyboard's send
 * action or an Enter key event comes from ClassFragment's search box.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.example.abdc.ui.activity.TenYuanActivity;

class ClassSearchEditorListener implements TextView.OnEditorActionListener{
        final ClassFragment fragment;

        ClassSearchEditorListener(ClassFragment fragment){
            this.fragment=fragment;

        }

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // keyEvent is null for plain IME actions, hence the null check. An Enter key event
            // matches whatever its action is.
            if (actionId == EditorInfo.IME_ACTION_SEND || (null != keyEvent && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String soStr = fragment.searchEdit.getText().toString();
                if (!TextUtils.isEmpty(soStr)) {
                    Intent intent = new Intent(fragment.getActivity(), TenYuanActivity.class);
                    intent.putExtra("text", soStr);
                    intent.putExtra("searchstate", "yes");
                    fragment.searchEdit.setText("");
                    fragment.startActivity(intent);
                }
                // The event is consumed even when the text is empty, so send or Enter never falls
                // through to default handling. Any other action returns false and is left to the
                // platform.
                return true;
            }
            return false;
        }
    }
