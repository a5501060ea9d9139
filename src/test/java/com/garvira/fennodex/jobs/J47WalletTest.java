package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyWalletActivity;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J47: the wallet shows the server's balance; a top-up opens an order that stays unpaid and the balance stays. */
public class J47WalletTest extends AppTest {

    @Test
    public void walletShowsBalanceAndTopUpStaysUnpaid() throws Exception {
        String[] eva = newAccount("Eva");
        server.money.book(eva[2], "recharge", 1250, 300, "");
        MainActivity main = logIn(eva[0], eva[1]);

        // The wallet entry of the member's own page (MycontextActivity.Wallet).
        MyWalletActivity wallet = (MyWalletActivity) start(new Intent(main, MyWalletActivity.class));
        TextView total = wallet.findViewById(R.id.Thetotalbalance);
        waitFor("the balance", () -> total.getText().toString().contains("15.50"));

        wallet.findViewById(R.id.linsera_layout_Videointroduction).performClick();
        TopupActivity topup = next(TopupActivity.class);
        topup.findViewById(R.id.topup_two).performClick();
        topup.findViewById(R.id.aytreasure).performClick();
        waitFor("the payment's answer", () -> "Payment not completed".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject order = null;
        for (JSONObject o : server.money.orders.values()) {
            if (o.getString("memberId").equals(eva[2])) {
                order = o;
            }
        }
        assertEquals("alipay", order.getString("channel"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(1250, server.money.walletOf(eva[2])[0]);
        assertTrue(total.getText().toString(), total.getText().toString().contains("15.50"));
    }
}
