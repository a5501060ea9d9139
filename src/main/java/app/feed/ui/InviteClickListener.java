/*
 * Tap handler for an invitation row. It changes the row's add icon to the yifansgongss image at
 * once, then starts InviteTask for the owner adapter with the invitation's id.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteClickListener implements View.OnClickListener {
    public final UserListAdapter owner;
    public final View view;
    public final JSONObject invitation;

    public InviteClickListener(UserListAdapter owner, View view, JSONObject invitation) {
        this.owner = owner;
        this.view = view;
        this.invitation = invitation;
    }

    public void onClick(View v) {
        ((ImageView) this.view.findViewById(R.id.inviet_item_add_view_add)).setImageResource(R.drawable.yifansgongss);
        try {
            new InviteTask(this.owner, this.invitation.getString("id")).execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
