/*
 * Opens the match detail screen for the match JSON given at construction. It passes the match's id
 * string as the "id" extra and starts the screen from the owning adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchClickListener implements View.OnClickListener{

    public final MatchCardAdapter owner;
    public final JSONObject match;

    public MatchClickListener(MatchCardAdapter matchOwner, JSONObject jsonObject) {
        this.owner = matchOwner;
        this.match = jsonObject;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.context.startActivity(new Intent(owner.context, MatchDetailActivity.class).putExtra("id", match.getString("id")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
