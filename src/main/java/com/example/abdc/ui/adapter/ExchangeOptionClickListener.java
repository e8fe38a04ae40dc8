/*
 * Handles the exchange button on the step-two row. It requires the agreement checkbox, then acts
 * on whichever radio option is checked. The happy-bean option asks for confirmation through a
 * dialog whose confirm callback submits the exchange. The recycle option opens RecycleActivity,
 * and the product option opens RechargePhoneActivity or ProductAffirmActivity depending on the
 * bean's flag. Each screen receives the adapter's ExchangeBean as a serializable extra under the
 * key "ExchangeBean".
 */
package com.example.abdc.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dialog.util.DialogHelper;
import com.example.shop.R;
import com.example.abdc.util.ToastUtils;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.ProductAffirmActivity;
import com.example.abdc.ui.activity.RechargePhoneActivity;
import com.example.abdc.ui.activity.RecycleActivity;

class ExchangeOptionClickListener implements View.OnClickListener
    {
        final ExchangeOrderAdapter adapter;
	    /**
	     * The row's holder, read at click time so the checkbox and radio group reflect the user's
	     * current choice.
	     */
	    final OrderItemHolder holder;
	    ExchangeOptionClickListener(ExchangeOrderAdapter adapter, OrderItemHolder holder)
	    {
	        this.adapter = adapter;
		    this.holder = holder;
	    }
	    @Override
	    public void onClick(View v)
	    {
			// If the agreement box is unchecked, only a reminder toast appears and nothing else
			// happens.
			if(!holder.agreeCheckBox.isChecked()) {
				ToastUtils.showToast(adapter.context, "请阅读夺宝协议");
			} else {
				// When no button is checked, the group reports -1, which matches no case, so the
				// tap does nothing.
				switch (holder.optionGroup.getCheckedRadioButtonId()) {
		            case R.id.radioButton_happybean: // 欢乐豆
		                // The message embeds the bean's exchange count; for example, a count of 50
		                // asks whether to exchange 50 happy beans.
		                DialogHelper.showDialog(adapter.context, "提示", "您是否确定要兑换" +
		                                adapter.exchangeBean.getNumberChange() + "个欢乐豆?", "取消", "确定", "",
				                true, true ,new ExchangeDialogListener(this));
		                break;
		            case R.id.radioButton_money: // 保值购物
		
		                Intent intent = new Intent();
		                intent.setClass(App.appContext, RecycleActivity.class);
		                Bundle bundle = new Bundle();
		                bundle.putSerializable("ExchangeBean", adapter.exchangeBean);
		                intent.putExtras(bundle);
		                // Starting an activity from the application context rather than from an
		                // activity requires FLAG_ACTIVITY_NEW_TASK.
		                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                App.appContext.startActivity(intent);
		                break;
		            case R.id.radioButton_product: // 直接充值或者去确认 地址

		                // The flag must be non-null, since a switch on a null String throws. Any
		                // value other than "1001" or "1002" opens nothing.
		                switch (adapter.exchangeBean.getFlag()) {
		                    case "1001":
		                    {
		                        // 跳转到充值手机页面
		                        Intent rechargeIntent = new Intent();
		                        rechargeIntent.setClass(App.appContext, RechargePhoneActivity.class);
		                        Bundle rechargeBundle = new Bundle();
		                        rechargeBundle.putSerializable("ExchangeBean", adapter.exchangeBean);
		                        rechargeIntent.putExtras(rechargeBundle);
		                        rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                        App.appContext.startActivity(rechargeIntent);
		                        break;
		                    }
		                    case "1002":

		                        Intent affirmIntent = new Intent();
		                        affirmIntent.setClass(App.appContext, ProductAffirmActivity.class);
		                        Bundle affirmBundle = new Bundle();
		                        affirmBundle.putSerializable("ExchangeBean", adapter.exchangeBean);
						        affirmIntent.putExtras(affirmBundle);
		                        affirmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                        App.appContext.startActivity(affirmIntent);
		                        break;
		                }
		                break;
		        }
			}
	    }
    }
