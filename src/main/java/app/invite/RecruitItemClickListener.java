/*
 * Opens the detail screen for a tapped row of the recruit list and passes that row's memberId. The
 * tapped position indexes activity.users directly, so the adapter's rows must match that list's
 * order.
 */
package app.invite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.invite.NewusersDetalilActivity;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;

import org.json.JSONException;

public class RecruitItemClickListener implements AdapterView.OnItemClickListener {
    public final NewusersListActivity activity;

    public RecruitItemClickListener(NewusersListActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        try {
            // getString throws JSONException when the entry has no memberId; it is caught below
            // and nothing opens.
            this.activity.startActivity(new Intent(this.activity, NewusersDetalilActivity.class).putExtra("memberId", this.activity.users.get(position).getString("memberId")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
