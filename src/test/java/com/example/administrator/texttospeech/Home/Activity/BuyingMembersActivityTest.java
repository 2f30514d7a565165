/*
 * Tests buying a membership from the me tab: a plan is chosen and ordered, the WeChat pay-result
 * screen shows the outcome, and the me tab's VIP text reflects it. Without WeChat the purchase
 * fails and the server's order stays at payStatus 0. Marking the order paid on the server and
 * replaying a successful WeChat response makes the user a member. Server orders are read and
 * changed only while holding AccountRoutes.LOCK.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AccountRoutes;

import static com.example.administrator.texttospeech.Home.MeTab.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BuyingMembersActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    /** Buys the plan in that row; the pay-result screen the app then shows. */
    private static WXPayEntryActivity buy(AppActivity tab, int plan) {
        // Opens the plan screen from the VIP row and waits for its three plans.
        BuyingMembersActivity buy = row(tab, R.id.vipView, BuyingMembersActivity.class);
        ListView plans = waitForRows(buy, 3);
        // The row's position doubles as its id in the item click.
        plans.performItemClick(plans.getChildAt(plan), plan, plan);
        Host.click(buy, R.id.okText);
        return Host.next(WXPayEntryActivity.class);
    }

    /**
     * Held under AccountRoutes.LOCK so the order list is read safely while server code may be
     * adding to it; the list must not be empty.
     */
    private static JSONObject lastOrder() {
        synchronized (AccountRoutes.LOCK) {
            return AccountRoutes.orders.get(AccountRoutes.orders.size() - 1);
        }
    }

    @Test
    public void withoutWeChatThePurchaseFailsAndTheOrderStaysUnpaid() {
        AppActivity tab = open();
        WXPayEntryActivity result = buy(tab, 1);
        // With no WeChat to pay through, the result screen reports failure.
        assertEquals("WXPayEntryActivity: [支付结果] [购买失败] [成为会员失败了，请重新尝试哦~] [完成]", Host.describe(result));
        JSONObject order = lastOrder();
        // Plan 1 is the yearly membership, and its order records the user with payStatus 0.
        assertEquals(user().getString("id") + " 年度会员 0",
                order.getString("userId") + " " + order.getString("vipName") + " " + order.getString("payStatus"));
        reshow(tab);
        // After reshowing, the me tab still offers to open a membership.
        assertEquals("开通VIP会员", text(fragmentView(tab, "me"), R.id.vipText));
    }

    @Test
    public void aPaidOrderMakesTheUserAMember() {
        AppActivity tab = open();
        buy(tab, 0);
        synchronized (AccountRoutes.LOCK) {
            // Marks the order paid under the same lock that guards the order list.
            lastOrder().put("payStatus", "1");
        }
        // WeChat brings the pay-result screen back with its answer.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp paid = new PayResp();
        // An errCode of 0 is the WeChat SDK's success code.
        paid.errCode = 0;
        result.onResp(paid);
        assertEquals("购买成功!", text(result, R.id.nrText));
        reshow(tab);
        View me = fragmentView(tab, "me");
        assertEquals("续费VIP会员", text(me, R.id.vipText));
        // A member sees the renewal text and a date line ending in 到期.
        assertTrue(text(me, R.id.DataText).endsWith("到期"));
    }
}
