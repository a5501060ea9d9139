/*
 * Opens ContractdetailsActivity for the tapped invitation, passing the item's id field as the "id"
 * extra.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.InvitationsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationItemClickListener implements AdapterView.OnItemClickListener {
    public final InvitationsActivity activity;

    public InvitationItemClickListener(InvitationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The adapter position i indexes activity.invitations directly, so that list must keep the
        // same order and length as the adapter's items.
        JSONObject jsonObject = activity.invitations.get(i);
        try {
            Intent intent = new Intent(activity, ContractdetailsActivity.class);
            // If the item has no id, getString throws and the tap only logs the stack trace
            // without opening anything.
            intent.putExtra("id", jsonObject.getString("id"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
