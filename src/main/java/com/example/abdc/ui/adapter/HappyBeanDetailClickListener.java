/*
 * Opens HappyBeanDetailActivity from the step-three button that appears after a successful
 * happy-bean exchange.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.HappyBeanDetailActivity;

/***
     * 欢乐豆明细
     */
    class HappyBeanDetailClickListener implements View.OnClickListener
    {
        final ExchangeOrderAdapter adapter;
    	HappyBeanDetailClickListener(ExchangeOrderAdapter adapter) {
    		this.adapter = adapter;
    	}
	    @Override
	    public void onClick(View v)
	    {
	        Intent i = new Intent(App.appContext, HappyBeanDetailActivity.class);
	        // Required because the activity is started from the application context, not from an
	        // activity.
	        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    App.appContext.startActivity(i);
	    }
    }
