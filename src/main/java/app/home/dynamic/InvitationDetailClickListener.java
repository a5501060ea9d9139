/*
 * Click handler that opens InvitaionDetailActivity from the presenter's activity. It passes the
 * item's id string as the "id" extra.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationDetailClickListener implements View.OnClickListener{
    public final NewHomePresenter parent;
    public final JSONObject item;

    public InvitationDetailClickListener(NewHomePresenter parent, JSONObject item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            parent.activity.startActivity(new Intent(parent.activity, InvitaionDetailActivity.class).putExtra("id", item.getString("id")));
        } catch (JSONException e) {
            // If the item has no id, the click does nothing beyond printing a stack trace.
            e.printStackTrace();
        }
    }
}
