/*
 * Shows the VIP plans from the server in a single-choice list and turns the chosen plan into a
 * WeChat payment. onCreate builds the presenter and an adapter over the shared mData list, then
 * asks for the plan list. The reply refills mData in place and preselects the first row. 立即开通
 * sends the selected plan's id to createOrder, and the order that comes back goes to pay(), which
 * builds a PayReq. Both of pay()'s failure paths go through payFailed().
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.VipListBean;
import com.example.administrator.texttospeech.Bean.WxPayBean;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Adapter.BuyingMembersAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.BuyingMembersPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.example.administrator.texttospeech.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通会员: lists the VIP plans; 立即开通 orders the chosen plan and pays through WeChat. Without a
 * WeChat app to pay in, the pay-result screen shows 购买失败.
 */
public class BuyingMembersActivity extends BaseActivity {

    /**
     * Set by BuyingMembersActivity_ViewBinding. onCreate reads TitleText and LButton right after
     * super.onCreate, so they must be bound by then.
     */
    ImageView LButton;
    TextView TitleText;
    ListView listview;

    private BuyingMembersPresenter mBuyingMembersPresenter;
    private BuyingMembersAdapter mBuyingMembersAdapter;
    /**
     * The one list the adapter reads. It is only cleared and refilled, never replaced, so the
     * adapter stays pointed at the current plans.
     */
    private List<VipListBean> mData;

    public static void startBuyingMembersActivity(Context context) {
        context.startActivity(new Intent(context, BuyingMembersActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_buying_members;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("开通会员");
        LButton.setImageResource(R.mipmap.home_backw);

        mBuyingMembersPresenter = new BuyingMembersPresenter(this, mCompositeSubscriptions);
        mData = new ArrayList<>();
        mBuyingMembersAdapter = new BuyingMembersAdapter(this, mData);
        listview.setAdapter(mBuyingMembersAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row only marks it; no order is made until 立即开通.
                mBuyingMembersAdapter.setSelected(position);
            }
        });

        mBuyingMembersPresenter.vipList(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                mData.clear();
                // Unchecked cast: data must be a List, or a ClassCastException is thrown here.
                mData.addAll((List<VipListBean>) data);
                // The first plan is preselected after each refill, so a plan is chosen before the
                // user taps a row.
                mBuyingMembersAdapter.setSelected(0);
            }
        });
    }

    //立即开通
    public void okTextClick() {
        VipListBean plan = mBuyingMembersAdapter.getSelected();
        // With no selected plan, a toast is shown and no order is created.
        if (plan == null) {
            new ToastUtil(this).getToast(false, "请选择会员套餐").show();
            return;
        }
        mBuyingMembersPresenter.createOrder(plan.getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                pay((WxPayBean) data);
            }
        });
    }

    /**
     * Hands the order to the WeChat app; when there is none, or it refuses, the pay-result screen
     * shows the failure.
     */
    private void pay(WxPayBean bean) {
        String appId = Constants.getConstants().getAppId();
        // The true argument asks the SDK to check the app's signature. The app id from Constants
        // is registered before any request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            payFailed();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // sendReq returns false when the request could not be handed to WeChat, and the failure
        // screen opens at once. A true return only means WeChat took the request.
        if (!api.sendReq(req)) {
            payFailed();
        }
    }

    private void payFailed() {
        Intent intent = new Intent(this, WXPayEntryActivity.class);
        intent.putExtra("no", "no");
        startActivity(intent);
    }

    public void left_buttonClick() {
        finish();
    }
}
