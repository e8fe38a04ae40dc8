/*
 * Handles a push event from the socket. It parses the first argument into a lucky-message bean and
 * posts a notification that opens the order screen for that product. When the app's task is on
 * top, it also opens a dialog activity with the same product. It uses App.appContext, so
 * App.onCreate must have run first.
 */
package com.example.abdc.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.shop.R;
import com.example.abdc.bean.LucklyMessageBean;
import com.example.abdc.bean.ProductCommodBean;
import com.example.abdc.ui.App;
import com.example.abdc.ui.activity.DialogLucklyActivity;
import com.example.abdc.ui.activity.OrderActivity;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

class PushListener implements Emitter.Listener {
    final InformationService service;

    PushListener(InformationService service) {
        this.service = service;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void call(Object... args) {
        // args[0] must be a JSONObject; it is turned back into a string so Gson can map it onto
        // the bean.
        String messStr = ((JSONObject) args[0]).toString();
        LucklyMessageBean lucklyMessageBean = App.gson.fromJson(messStr, LucklyMessageBean.class);
        // The payload must hold a message with a product and that product's lucky entry, because
        // the extras below read from both.
        ProductCommodBean bean = lucklyMessageBean.getMessage().getProductCommodBean();
        //生成一条通知
        Intent orderIntent = new Intent(App.appContext, OrderActivity.class);
        orderIntent.putExtra("commodityId", bean.getId());
        orderIntent.putExtra("betPeriods", bean.getBetPeriods());
        orderIntent.putExtra("lotteryNo", bean.getLucky().getLuckyId());
        orderIntent.putExtra("state", "1001");
        orderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras, so tapping the notification opens the latest push's order.
        PendingIntent contentIntent = PendingIntent.getActivity(App.appContext, 1, orderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(App.appContext);
        builder.setSmallIcon(R.mipmap.woka)
                .setContentTitle("恭喜您,中奖啦!")
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(contentIntent);
        builder.setContentText("您已获得第" + bean.getBetPeriods() + "期，" + bean.getName() + "快去兑奖吧！");
        // The fixed id 100 makes each new push replace the previous notification instead of adding
        // another.
        notificationManager.notify(100, builder.build());
        //如果当前app 处于后台运行 不弹窗
        if (!InformationService.isAppInBackground(App.appContext)) {
            // Reached only when isAppInBackground is false, that is when the top task belongs to
            // this package or no task is reported.
            Intent intent = new Intent(App.appContext, DialogLucklyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("productCommodBean", bean);
            intent.putExtras(bundle);
            intent.putExtra("state", "1001");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.appContext.startActivity(intent);
        }
    }
}
