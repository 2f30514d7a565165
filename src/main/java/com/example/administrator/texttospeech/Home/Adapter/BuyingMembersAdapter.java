/*
 * Shows each VipListBean as a row with name, intro, price and a check image. It fills the base
 * list adapter's cycle: InstantiationView creates a holder from the row view, and logic fills it
 * for a position. The choice is held as a row index in selected, which starts at -1 for none.
 * setSelected redraws every row so that the check shows on one row at most.
 */
package com.example.administrator.texttospeech.Home.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseListViewAdapter;
import com.example.administrator.texttospeech.Bean.VipListBean;
import com.example.administrator.texttospeech.R;

import java.util.List;

/**
 * The VIP plans of BuyingMembersActivity; one of them is chosen (checked).
 */
public class BuyingMembersAdapter extends BaseListViewAdapter {
    private List<VipListBean> list;
    /**
     * An index, not a bean. If the list shrinks, it can point past the end, and getSelected then
     * treats that as no choice.
     */
    private int selected = -1;

    public BuyingMembersAdapter(Context context, List<VipListBean> list) {
        super(context);
        this.list = list;
    }

    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * The chosen plan, or null.
     */
    public VipListBean getSelected() {
        // With three plans, for example, selected 3 or -1 both give null.
        return selected >= 0 && selected < list.size() ? list.get(selected) : null;
    }

    @Override
    public int mCount() {
        return list.size();
    }

    @Override
    public void logic(ViewHolder holder, View convertView, int position) {
        IViewHolder h = (IViewHolder) holder;
        VipListBean bean = list.get(position);
        h.nameText.setText(bean.getName());
        h.introText.setText(bean.getIntro());
        // The price is appended as it is after the yuan sign, so 30 shows as "¥30".
        h.priceText.setText("¥" + bean.getPrice());
        h.checkImg.setImageResource(position == selected ? R.mipmap.home_check1 : R.mipmap.home_check0);
    }

    @Override
    public ViewHolder InstantiationView(View itemView) {
        IViewHolder h = new IViewHolder();
        h.checkImg = itemView.findViewById(R.id.checkImg);
        h.nameText = itemView.findViewById(R.id.nameText);
        h.introText = itemView.findViewById(R.id.introText);
        h.priceText = itemView.findViewById(R.id.priceText);
        return h;
    }

    @Override
    public int getLayoutView() {
        return R.layout.home_item_buying_members;
    }

    private class IViewHolder extends ViewHolder {
        ImageView checkImg;
        TextView nameText;
        TextView introText;
        TextView priceText;
    }
}
