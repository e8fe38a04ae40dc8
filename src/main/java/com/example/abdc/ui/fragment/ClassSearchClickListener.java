/*
 * Starts a search in TenYuanActivity from ClassFragment's search box when it is clicked.
 */
package com.example.abdc.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.abdc.ui.activity.TenYuanActivity;

class ClassSearchClickListener implements View.OnClickListener {
        final ClassFragment fragment;
        ClassSearchClickListener(ClassFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public void onClick(View view) {
            String soStr = fragment.searchEdit.getText().toString();
            // Empty text does nothing. Otherwise the query is sent as "text" with "searchstate"
            // set to "yes", and the box is cleared before the activity starts.
            if (!TextUtils.isEmpty(soStr)) {
                Intent intent = new Intent(fragment.getActivity(), TenYuanActivity.class);
                intent.putExtra("text", soStr);
                intent.putExtra("searchstate", "yes");
                fragment.searchEdit.setText("");
                fragment.startActivity(intent);
            }
        }
    }
