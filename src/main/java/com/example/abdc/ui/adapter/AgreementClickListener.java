/*
 * Opens XieyiActivity with a fixed agreement title and a page address built on ApiUrls.BASE_URL
 * when the step-two agreement row is tapped.
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.example.abdc.api.ApiUrls;
import com.example.abdc.ui.activity.XieyiActivity;

class AgreementClickListener implements View.OnClickListener
    {
        final ExchangeOrderAdapter adapter;
        AgreementClickListener(ExchangeOrderAdapter adapter) {
        	this.adapter = adapter;
        }
		@Override
		public void onClick(View v) {
													   // Starts from the adapter's own context, unlike the
													   // listeners that use App.appContext, so no new-task
													   // flag is set here.
													   Intent i = new Intent(adapter.context, XieyiActivity.class);
            i.putExtra("title", "《示例商城夺宝协议》");
            i.putExtra("url", ApiUrls.BASE_URL + "/wap/helpcenter/exampleduihuan.htm");
            adapter.context.startActivity(i);
		}
	}
