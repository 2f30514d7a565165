/*
 * Drives the consumption-records screen opened from the Me tab against orders seeded through the
 * MeTab helpers. It checks that orders are grouped into one row per month, newest month first,
 * with ten rows to a page, and that each month row lists its own orders with their status text.
 * Host.leave runs after the test to clear shared state.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.administrator.texttospeech.Host;
import com.example.administrator.texttospeech.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.administrator.texttospeech.Home.MeTab.*;
import static com.example.administrator.texttospeech.Host.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConsumptionActivityTest {

    @After
    public void leave() {
        Host.leave();
    }

    @Test
    public void ordersShowByMonthPageByPage() {
        AppActivity tab = open();
        // Eleven months each get one order with status "0", one more than a page of ten, so the
        // eleventh month row appears only after a load-more pull.
        for (int m = 1; m <= 11; m++) {
            order("2024年" + m + "月", "0", 30);
        }
        // A second November order gives the first month row two orders, which are checked below to
        // carry different status texts.
        order("2024年11月", "1", 30);
        ConsumptionActivity records = row(tab, R.id.xfView, ConsumptionActivity.class);
        ListView list = waitForRows(records, 10);
        View month = list.getAdapter().getView(0, null, list);
        assertEquals("2024年11月", text(month, R.id.monthText));
        ViewGroup orders = month.findViewById(R.id.orderLayout);
        assertEquals(2, orders.getChildCount());
        assertEquals("已支付", text(orders.getChildAt(0), R.id.statusText));
        assertEquals("未支付", text(orders.getChildAt(1), R.id.statusText));
        // By the counts checked, pull(false) appends the next page (10 to 11 rows) and pull(true)
        // refreshes back to the first page of 10.
        pull(records, false);
        waitForRows(records, 11);
        pull(records, true);
        waitForRows(records, 10);
    }
}
