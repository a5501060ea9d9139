/*
 * Opens WithdrawalDetailsActivity for one withdrawal record and passes the record as a JSON string
 * in the "json" extra. The adapter is held only to reach its activity for startActivity.
 */
package app.pay.flow;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.WithdrawalDetailsActivity;
import com.garvira.fennodex.presentation.view.activity.pay.Withdrawal_List_Activity;

import org.json.JSONObject;

public class WithdrawalItemClickListener implements View.OnClickListener {

    public final Withdrawal_List_Activity.WithdrawalAdapter parent;
    public final JSONObject item;

    public WithdrawalItemClickListener(Withdrawal_List_Activity.WithdrawalAdapter parent, JSONObject item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startActivity(new Intent(parent.activity, WithdrawalDetailsActivity.class).putExtra("json", item.toString()));
    }
}
