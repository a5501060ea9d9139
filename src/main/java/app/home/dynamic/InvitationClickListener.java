package app.home.dynamic;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the invitation detail for the item's "id". If the key is missing, the tap only prints the
 * error.
 */
public class InvitationClickListener implements View.OnClickListener {
    public final InvitationHolder holder;
    public final JSONObject item;
    public InvitationClickListener(InvitationHolder invitationHolder, JSONObject jsonObject) {
        holder = invitationHolder;
        item = jsonObject;
    }
    @Override
    public void onClick(View v) {
        try {
            holder.outer.activity.startActivity(new Intent(holder.outer.activity, InvitaionDetailActivity.class).putExtra("id", item.getString("id")));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
