/*
 * Click handler that opens the invitation detail screen for one invitation JSON item, passing the
 * item's "id" string as the "id" extra.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationClickListener implements View.OnClickListener {
    public final HomePresenter holder;
    public final JSONObject item;
    public InvitationClickListener(HomePresenter invitationHolder, JSONObject jsonObject) {
        holder = invitationHolder;
        item = jsonObject;
    }
    @Override
    public void onClick(View v) {
        // If the item has no "id" key, getString throws, the stack trace is printed and no screen
        // opens.
        try {
            holder.activity.startActivity(new Intent(holder.activity, InvitaionDetailActivity.class).putExtra("id", item.getString("id")));
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
