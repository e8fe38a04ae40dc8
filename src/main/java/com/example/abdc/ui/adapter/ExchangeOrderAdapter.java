/*
 * Builds a fixed list of up to five step rows for one exchange order held in an ExchangeBean, and
 * sends the order's two requests. The constructor picks the row count from the shop and examine
 * states. getView then inflates one layout per position and hands a fresh OrderItemHolder to the
 * matching bind method, which fills it from the same bean and attaches click listeners. Those
 * listeners and the two network callbacks reach back into this adapter's package-level context and
 * exchangeBean, and call submitExchangeRecord or confirmReceipt. A successful reply casts context
 * to OrderActivity and reloads its records.
 */
package com.example.abdc.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.shop.R;
import com.example.abdc.api.ApiUrls;
import com.example.abdc.bean.ExchangeBean;
import com.example.abdc.util.DateUtils;
import com.example.abdc.util.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;

/**
 * Each row is built anew on every getView call, and positions map one-to-one to order steps, so
 * the list length alone decides how many steps show.
 */
public class ExchangeOrderAdapter extends BaseAdapter {
    /**
     * The order being shown. Every bind method reads it, and through package access so do the
     * click listeners and the two request builders.
     */
    ExchangeBean exchangeBean;
    /**
     * Must be an OrderActivity whenever a request succeeds, because both callbacks cast it to
     * reload records. The listeners also use it for toasts, dialogs and the agreement page.
     */
    Context context;
    /**
     * The number of step rows, from three to five. The default of 3 stays for any state pair the
     * constructor does not list.
     */
    int itemCount = 3;

    /**
     * Stores the context and bean and fixes itemCount once, so a later change to the bean's states
     * does not change the row count.
     */
    public ExchangeOrderAdapter(Context context, ExchangeBean bean) {
        this.context = context;
        exchangeBean = bean;
        // The shop and examine states must be non-null, since a switch on a null String throws
        // NullPointerException. For example, shop "1002" with examine "1002" gives 5 rows, shop
        // "1003" or "1004" with examine "1002" gives 4, and shop "1001" matches no case and keeps
        // 3.
        switch (exchangeBean.getShopState()) {
            case "1002":
                switch (exchangeBean.getExamineState()) {
                    // 审核中...
                    case "1001":
                        itemCount = 3;
                        break;
                    // 备货中 领奖明细 收货信息
                    case "1002":
                        itemCount = 5;
                        break;
                    case "1003":
                        itemCount = 3;
                        break;
                    // 账号异常,请等待客服联系!
                    case "1004":
                        itemCount = 3;
                        break;
                }
                break;
            // 商品回收
            case "1003":
                // 充值步骤
            case "1004":
                // Shop states "1003" and "1004" share this branch, because the empty "1003" case
                // falls through.
                switch (exchangeBean.getExamineState()) {
                    // 审核中...
                    case "1001":
                        itemCount = 3;
                        break;
                    // 回收或充值成功
                    case "1002":
                        // The fourth row adds the delivery step, where these two shop states show
                        // their success result.
                        itemCount = 4;
                        break;
                }
                break;
            // 待处理状态
            case "1005":
                // This repeats the default, so it only makes the count for this state explicit.
                itemCount = 3;
                break;
        }
    }

    @Override
    public int getCount() {
        // getView handles only positions 0 to 4, so the count must stay within five.
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object; all their data comes from exchangeBean.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new layout and ignores the passed convertView, so each row always
        // reflects the bean's current state.
        switch (position) {
            case 0:
                convertView = View.inflate(context, R.layout.order_list_item1, null);
                OrderItemHolder holder = new OrderItemHolder(convertView);
                // The first step always gets the normal ring, whatever the state.
                holder.orderItem1Image.setBackgroundResource(R.drawable.shape_ring_normal);
                bindLuckyTime(holder);
                break;

            case 1:
                convertView = View.inflate(context, R.layout.order_list_item2, null);
                holder = new OrderItemHolder(convertView);
                bindOptionState(holder);
                break;

            case 2:
                convertView = View.inflate(context, R.layout.order_list_item3, null);
                holder = new OrderItemHolder(convertView);
                bindExchangeStatus(holder);
                break;

            case 3:
                convertView = View.inflate(context, R.layout.order_list_item4, null);
                holder = new OrderItemHolder(convertView);
                bindDeliveryState(holder);
                break;

            case 4:
                convertView = View.inflate(context, R.layout.order_list_item5, null);
                holder = new OrderItemHolder(convertView);
                bindReceivedState(holder);
                break;

        }
        return convertView;
    }


    /***
     * 绑定第一步,中奖步骤
     *
     * @param holder
     */
    private void bindLuckyTime(OrderItemHolder holder) {
        // Every shop state, listed or not, reaches the default branch, so the lucky time is shown
        // for all orders.
        switch (exchangeBean.getShopState()) {
            case "1001":
            case "1002":
            case "1003":
            case "1004":
            case "1005":
            default:
                holder.orderItem1Time.setText(DateUtils.formatDate
                        (exchangeBean.getLuckyTime()));
        }
    }

    /***
     * 第二步. 绑定兑换的选项类型
     *
     * @param holder
     */
    private void bindOptionState(OrderItemHolder holder) {
        // Shop state "1005" leaves the choice open and wires up the exchange controls. The other
        // listed states show the choice already made, and an unlisted state leaves the row as
        // inflated.
        switch (exchangeBean.getShopState()) {
            case "1001":
                // State "1001" sets no exchange time, unlike "1003" and "1004", which fill
                // item2Time.
                holder.item2Question.setText("已选择使用方式");
                holder.item2Question.setTextColor(Color.BLACK);
                holder.item2CheckDetail.setVisibility(View.GONE);
                holder.item2MsLayout.setVisibility(View.VISIBLE);
                holder.item2Desc.setText("兑换欢乐豆");
                break;
            case "1002":
                // Shows the consignee, the phone number, and the province-city-district text
                // joined directly to the street address with no separator.
                holder.item2Question.setText("已确认收货地址");
                holder.item2Question.setTextColor(Color.BLACK);
                holder.item2CheckDetail.setVisibility(View.GONE);
                holder.item2Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                holder.item2Ms2Layout.setVisibility(View.VISIBLE);
                holder.item2AddressName.setText(exchangeBean.getConsignee());
                holder.item2Phone.setText(exchangeBean.getPhoneNumber());
                holder.item2Address.setText(exchangeBean.getProvinceCityDistrict() +
                        exchangeBean.getReceivingAddress());
                break;
            case "1003":
                holder.item2Question.setText("已选择使用方式");
                holder.item2Question.setTextColor(Color.BLACK);
                holder.item2CheckDetail.setVisibility(View.GONE);
                holder.item2Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                holder.item2MsLayout.setVisibility(View.VISIBLE);
                holder.item2Desc.setText("商品担保回收");
                break;
            case "1004":
                holder.item2Question.setText("已选择使用方式");
                holder.item2Question.setTextColor(Color.BLACK);
                holder.item2CheckDetail.setVisibility(View.GONE);
                holder.item2Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                holder.item2MsLayout.setVisibility(View.VISIBLE);
                holder.item2Desc.setText("充值到手机");
                break;
            case "1005":
                holder.item2Image.setBackgroundResource(R.drawable.shape_ring_red);
                // In the pending state the ring turns red and the title names the count; for
                // example, a count of 20 reads as wanting to exchange 20 happy beans.
                holder.item2Title.setText("我要兑换" + exchangeBean.getNumberChange() + "个欢乐豆");
                // Flag "1001" labels the product radio as phone recharge. Any other value, null
                // included, labels it as goods exchange. The same flag later picks which activity
                // opens.
                if ("1001".equals(exchangeBean.getFlag())) {
                    holder.productRadio.setText("充值到手机");
                } else {
                    holder.productRadio.setText("兑换商品");
                }
                // The recycle radio is visible only when select-recycling is exactly "1001"; null
                // hides it.
                if ("1001".equals(exchangeBean.getSelectRecycling())) {
                    holder.moneyRadio.setVisibility(View.VISIBLE);
                } else {
                    holder.moneyRadio.setVisibility(View.GONE);
                }
                // The exchange button checks the agreement box and radio choice held in this same
                // holder.
                holder.item1Button.setOnClickListener(new ExchangeOptionClickListener(this, holder));
                // Tapping the agreement row opens the agreement page.
                holder.item2Layout.setOnClickListener(new AgreementClickListener(this));
                break;
            default:
                break;
        }
    }

    /***
     * 第三步.
     * 兑换状态
     *
     * @param holder
     */
    private void bindExchangeStatus(OrderItemHolder holder) {
        // Shop "1001" fills this row only when examine is "1002". Shop "1005" and unlisted states
        // leave the row as inflated.
        switch (exchangeBean.getShopState()) {
            case "1001":
                switch (exchangeBean.getExamineState()) {
                    case "1001":
                        break;
                    case "1002":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("兑换成功");
                        holder.item3Title.setTextColor(Color.RED);
                        holder.item3Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                        holder.item3MsLayout.setVisibility(View.VISIBLE);
                        holder.item3Button.setVisibility(View.VISIBLE);
                        // For example, a count of 30 reads as having exchanged 30 happy beans,
                        // with a prompt to check the balance on the detail page.
                        holder.item3Desc.setText("您已兑换" + exchangeBean.getNumberChange() + "个欢乐豆,请到欢乐豆明细页面查看余额");
                        // 跳转到 欢乐豆的明细
                        holder.item3Button.setOnClickListener(new HappyBeanDetailClickListener(this));
                        break;
                }
                break;
            case "1002":
                // Here examine "1002" keeps the default ring and title colour, while "1001",
                // "1003" and "1004" turn both red.
                switch (exchangeBean.getExamineState()) {
                    case "1001":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("商家审核中...");
                        holder.item3Title.setTextColor(Color.RED);
                        break;
                    case "1002":
                        holder.item3Title.setText("商家备货中,请耐心等待...");
                        break;
                    case "1003":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("商家备货中,请耐心等待...");
                        holder.item3Title.setTextColor(Color.RED);
                        break;
                    case "1004":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("账号异常,请等待客服联系!");
                        holder.item3Title.setTextColor(Color.RED);
                        break;
                }
                break;
            // Shops "1003" and "1004" render examine "1002" in the same layout. They differ only
            // in the second text line and in whether item3PayName shows.
            case "1003":
                switch (exchangeBean.getExamineState()) {
                    case "1001":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("商家审核中...");
                        holder.item3Title.setTextColor(Color.RED);
                        holder.item3Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                        break;
                    case "1002":
                        holder.item3Title.setText("商品派发中,请注意查收");
                        holder.item3Ms3Layout.setVisibility(View.VISIBLE);
                        holder.item3Hs.setText("您已成功兑换商品");
                        // Shows getContent() as the cash amount and the payer's nickname as the
                        // customer line.
                        holder.item3Ss.setText("兑换现金 " + exchangeBean.getContent() + " 元");
                        holder.item3PayName.setText("兑换客户:" + exchangeBean.getAlipayNickName());
                        break;
                    case "1003":
                        break;
                    case "1004":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("账号异常,请等待客服联系!");
                        holder.item3Title.setTextColor(Color.RED);
                        holder.item3Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                        break;
                }
                break;
            case "1004":
                switch (exchangeBean.getExamineState()) {
                    case "1001":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("商家审核中...");
                        holder.item3Title.setTextColor(Color.RED);
                        holder.item3Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                        break;
                    case "1002":
                        holder.item3Title.setText("商品派发中,请注意查收");
                        holder.item3Ms3Layout.setVisibility(View.VISIBLE);
                        holder.item3Hs.setText("您已成功兑换商品");
                        holder.item3Ss.setText("充值号码: " + exchangeBean.getMobile());
                        // A recharge has no payee, so the name line is hidden instead of filled.
                        holder.item3PayName.setVisibility(View.GONE);
                        break;
                    case "1003":
                        break;
                    case "1004":
                        holder.item3Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item3Title.setText("账号异常,请等待客服联系!");
                        holder.item3Title.setTextColor(Color.RED);
                        holder.item3Time.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                        break;
                }
                break;
            // Pending orders get only three rows, and this one stays as inflated.
            case "1005":
                break;

        }
    }

    /***
     * 第四步,物流信息
     *
     * @param holder
     */
    private void bindDeliveryState(OrderItemHolder holder) {
        // This row exists only when itemCount is at least 4, which means examine "1002" for shop
        // "1002", "1003" or "1004". Those are the branches that fill it.
        switch (exchangeBean.getShopState()) {
            case "1001":
                break;
            case "1002":
                switch (exchangeBean.getExamineState()) {
                    case "1001":
                        break;
                    // 商品派发
                    case "1002":
                        // The recipient state only sets colour: "1001" turns the ring and title
                        // red, and "1002" keeps the defaults. The texts below are set either way.
                        switch (exchangeBean.getRecipientState()) {
                            case "1001":
                                holder.item4Image.setBackgroundResource(R.drawable.shape_ring_red);
                                holder.item4Title.setTextColor(Color.RED);
                                break;
                            case "1002":
                                break;
                        }
                        holder.item4Title.setText("商品派发,请注意查收");
                        holder.item4Gx.setText(DateUtils.formatDate(exchangeBean.getExchangeTime()));
                        holder.item4Ms2Layout.setVisibility(View.VISIBLE);
                        // The carrier name and tracking number come straight from the bean.
                        holder.item4Wuliu.setText(exchangeBean.getLogisticsName());
                        holder.item4Number.setText(exchangeBean.getLogisticsNo());
                        break;
                    case "1003":
                        break;
                    case "1004":
                        break;
                }
                break;
            case "1003":
                // 商品回收
                switch (exchangeBean.getExamineState()) {
                    case "1001":
                        break;
                    case "1002":
                        // Marks recycle success; the recharge branch below mirrors it with a
                        // different title.
                        holder.item4Title.setText("回收成功");
                        holder.item4Title.setTextColor(Color.RED);
                        holder.item4Image.setImageResource(R.drawable.shape_ring_red);
                        holder.item4Gx.setText("恭喜您获得该商品");
                        break;
                    case "1003":
                        break;
                    case "1004":
                        break;
                }
                break;
            case "1004":
                // 充值步骤
                switch (exchangeBean.getExamineState()) {
                    case "1001":
                        break;
                    case "1002":
                        holder.item4Title.setText("充值成功");
                        holder.item4Title.setTextColor(Color.RED);
                        holder.item4Image.setImageResource(R.drawable.shape_ring_red);
                        holder.item4Gx.setText("恭喜您获得该商品");
                        break;
                    case "1003":
                        break;
                    case "1004":
                        break;
                }
                break;
            case "1005":
                break;
        }
    }

    /***
     * 第五步,收货信息
     *
     * @param holder
     */
    private void bindReceivedState(OrderItemHolder holder) {
        // Only shop "1002" fills this row, and the constructor creates it only when examine is
        // "1002".
        switch (exchangeBean.getShopState()) {
            case "1001":
                break;
            case "1002":
                switch (exchangeBean.getRecipientState()) {
                    case "1001":
                        // Not yet received: shows the button that sends the confirm-receipt
                        // request. A successful reply reloads the activity's records.
                        holder.item5Button.setVisibility(View.VISIBLE);
                        holder.item5Button.setOnClickListener(new ConfirmReceiptClickListener(this));
                        break;
                    case "1002":
                        // Already received: shows the recipient and marks the step red.
                        holder.item5Gx.setText(exchangeBean.getRecipient());
                        holder.item5Image.setBackgroundResource(R.drawable.shape_ring_red);
                        holder.item5Title.setTextColor(Color.RED);
                        break;
                }
                // This title is set for every recipient state in this branch, including one that
                // matches neither case.
                holder.item5Title.setText("收货成功");
                break;
            case "1003":
                break;
            case "1004":
                break;
            case "1005":
                break;
        }
    }

    /**
     * 兑换订单
     */
    final void submitExchangeRecord() {
        // The user id and token come from stored preferences with empty-string defaults, so a
        // missing login still sends the request, just with empty values.
        String id = (String) SpUtils.getValue(context, "id", "");
        String token = (String) SpUtils.getValue(context, "token", "");
        // Posts a never-cached request tagged with this adapter. The state is always "1001" and
        // the remarks are empty, and the order is identified by lottery number, commodity id and
        // bet periods.
        OkGo.post(ApiUrls.ADD_EXCHANGE_RECORD_URL)
                .tag(this)
                .cacheKey("addExchangeRecord")
                .cacheMode(CacheMode.NO_CACHE)
                .params("state", "1001")
                .params("lotteryNo", exchangeBean.getLotteryNo())
                .params("commodityId", exchangeBean.getCommodityId())
                .params("betPeriods", exchangeBean.getBetPeriods())
                .params("remarks", "")
                .params("userId", id)
                .params("token", token)
                .execute(new ExchangeCallback(this));
    }

    /**
     * 确认收货
     */
    final void confirmReceipt() {
        // Identifies the order by the bean's id and sends the stored token, which is empty if none
        // is saved. ConfirmReceiptCallback handles the reply.
        OkGo.post(ApiUrls.RECIPIENT_URL)
                .tag(this)
                .cacheKey("recipient")
                .cacheMode(CacheMode.NO_CACHE)
                .params("id", exchangeBean.getId())
                .params("token", (String) SpUtils.getValue(context, "token", ""))
                .execute(new ConfirmReceiptCallback(this));
    }

}
