/*
 * Opens a contract screen for a tapped row, choosing by the status string given at construction:
 * status "0" or "3" opens the details screen with the contract's id, and any other status opens
 * the expired-agreement screen.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ExpiredagreementActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractClickListener implements View.OnClickListener {
    public final JSONObject contract;
    public final M2mMessageAdapter owner;
    public final String status;

    public ContractClickListener(M2mMessageAdapter owner, String status, JSONObject contract) {
        this.owner = owner;
        this.status = status;
        this.contract = contract;
    }

    @Override
    public void onClick(View v) {
        // For example, status "3" opens ContractdetailsActivity with the id, while status "1"
        // opens ExpiredagreementActivity with no extras. A missing id key is logged and nothing
        // opens.
        if (status.equals("0") || status.equals("3")) {
            try {
                owner.activity.startActivity(new Intent(owner.activity, ContractdetailsActivity.class).putExtra("id", contract.getString("id").toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            owner.activity.startActivity(new Intent(owner.activity, ExpiredagreementActivity.class));
        }


    }
}
