package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyWalletActivity;
import com.garvira.fennodex.presentation.view.activity.pay.TopupActivity;
import com.garvira.fennodex.presentation.view.activity.pay.TreasurePayActivity;
import com.garvira.fennodex.presentation.view.activity.pay.WithdrawalActivity;
import com.garvira.fennodex.presentation.view.activity.pay.Withdrawal_List_Activity;

import app.databinding.MycontextActivityBinding;

import java.util.Arrays;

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

        // The wallet entry of the member's own page.
        ((MycontextActivityBinding) myPage(main, MycontextActivity.class).getBinding()).walletLayout.performClick();
        MyWalletActivity wallet = next(MyWalletActivity.class);
        TextView total = wallet.findViewById(R.id.Thetotalbalance);
        waitFor("the balance", () -> total.getText().toString().contains("15.50"));
        assertTrue(texts(total.getRootView()).containsAll(Arrays.asList(wallet.getString(R.string.topup), wallet.getString(R.string.withdrawal),
                wallet.getString(R.string.Transactiondetails), wallet.getString(R.string.Withdrawalorder))));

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
        assertEquals("1000", order.getString("amount"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(1250, server.money.walletOf(eva[2])[0]);
        assertTrue(total.getText().toString(), total.getText().toString().contains("15.50"));
    }

    @Test
    public void withdrawalIsKeptAndListed() throws Exception {
        String[] ida = newAccount("Ida");
        server.money.book(ida[2], "mmt_in", 2000, 0, "");
        MainActivity main = logIn(ida[0], ida[1]);

        ((MycontextActivityBinding) myPage(main, MycontextActivity.class).getBinding()).walletLayout.performClick();
        MyWalletActivity wallet = next(MyWalletActivity.class);
        wallet.findViewById(R.id.linsera_layout_Videoi).performClick();
        WithdrawalActivity withdrawal = next(WithdrawalActivity.class);
        waitFor("the available balance", () -> "20.00".equals(withdrawal.balance));
        withdrawal.findViewById(R.id.aytreasure).performClick();
        TreasurePayActivity alipay = next(TreasurePayActivity.class);
        alipay.amountInput.setText("12.5");
        alipay.payeeNameInput.setText("Ida Berg");
        alipay.submitView.performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(alipay.getString(R.string.Pleaseenterthealipayaccount)));
        assertTrue(server.money.withdrawals.stream().noneMatch(w -> w.optString("memberId").equals(ida[2])));

        alipay.alipayAccountInput.setText("ida@example.org");
        alipay.submitView.performClick();
        waitFor("the sent withdrawal", alipay::isFinishing);
        JSONObject kept = null;
        for (JSONObject w : server.money.withdrawals) {
            if (w.getString("memberId").equals(ida[2])) {
                kept = w;
            }
        }
        assertEquals("1250", kept.getString("amount"));
        assertEquals("ida@example.org", new JSONObject(kept.getString("tag")).getString("account"));
        assertArrayEquals(new long[]{750, 1250}, server.money.walletOf(ida[2]));

        wallet.findViewById(R.id.linsera_lay_rawalorder).performClick();
        Withdrawal_List_Activity list = next(Withdrawal_List_Activity.class);
        waitFor("the listed withdrawal", () -> list.items.size() == 1);
        Withdrawal_List_Activity.WithdrawalAdapter.ViewHolder row = (Withdrawal_List_Activity.WithdrawalAdapter.ViewHolder)
                list.adapter.createViewHolder(list.recyclerView, 0);
        list.adapter.bindViewHolder(row, 0);
        assertEquals("12.50", row.amountView.getText().toString());
        assertEquals(list.getString(R.string.Paytreasure) + " : ida@example.org", row.accountView.getText().toString());
    }
}
