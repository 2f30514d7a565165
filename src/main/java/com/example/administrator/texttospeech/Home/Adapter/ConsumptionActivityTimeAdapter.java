/*
 * Each outer list element holds one month's orders. logic takes the month header from the first
 * order and inflates one order row per order into orderLayout. Order rows are rebuilt on every
 * bind rather than reused.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.OrderListBean;
import com.example.administrator.texttospeech.R;

import java.util.List;

/**
 * The orders by month: one row per month, its header and its orders (plan, time, amount, paid or
 * not) below.
 */
public class ConsumptionActivityTimeAdapter extends BaseListViewAdapter {
    private List<List<OrderListBean>> list;

    public ConsumptionActivityTimeAdapter(Context context, List<List<OrderListBean>> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int mCount() {
        return list.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, int position) {
        IViewHolder h = (IViewHolder) holder;
        List<OrderListBean> orders = list.get(position);
        // An empty month gets a blank header, since there is no order to read the month from.
        h.monthText.setText(orders.isEmpty() ? "" : orders.get(0).getMonth());
        // The holder may belong to a recycled row that showed another month. The old order rows
        // must be removed first, or rows would pile up on every rebind.
        h.orderLayout.removeAllViews();
        for (OrderListBean order : orders) {
            // The row is inflated with the parent to get its layout params but is not attached
            // (false) until addView below.
            View row = LayoutInflater.from(context).inflate(R.layout.home_item_consumption_order, h.orderLayout, false);
            ((TextView) row.findViewById(R.id.vipNameText)).setText(order.getVipName());
            ((TextView) row.findViewById(R.id.timeText)).setText(order.getCreateTime());
            ((TextView) row.findViewById(R.id.moneyText)).setText("¥" + order.getMoney());
            ((TextView) row.findViewById(R.id.statusText)).setText("1".equals(order.getPayStatus()) ? "已支付" : "未支付");
            h.orderLayout.addView(row);
        }
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder h = new IViewHolder();
        h.monthText = itemView.findViewById(R.id.monthText);
        h.orderLayout = itemView.findViewById(R.id.orderLayout);
        return h;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_consumption_time;
    }

    private class IViewHolder extends ViewHolder {
        TextView monthText;
        LinearLayout orderLayout;
    }
}
