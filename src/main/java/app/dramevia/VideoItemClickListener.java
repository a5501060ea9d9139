/*
 * Opens LSDetailActivity for the tapped participant's videoId, then finishes the current activity
 * with no transition animation. The detail screen therefore replaces the present one rather than
 * stacking on it.
 */
package app.dramevia;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final ParticipatingFragment owner;

    public VideoItemClickListener(ParticipatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes owner.participants directly, so that list must be in the adapter's
        // order.
        JSONObject participant = owner.participants.get(i);
        Intent intent = new Intent(owner.getActivity(), LSDetailActivity.class);
        try {
            intent.putExtra("id", participant.getString("videoId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The activity starts even if videoId was missing, in which case the intent carries no id
        // extra.
        owner.startActivity(intent);
        owner.getActivity().overridePendingTransition(0, 0);
        owner.getActivity().finish();
    }
}
