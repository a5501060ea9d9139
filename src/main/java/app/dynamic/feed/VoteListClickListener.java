/*
 * Opens MatchVoteListActivity with the contest's votes array as a JSON string extra and its
 * nickname as names. If either key is missing, the JSONException is caught and nothing opens.
 * CommentDetailLoadTask attaches this listener only when votes is non-empty.
 */
package app.dynamic.feed;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.match.MatchVoteListActivity;

import org.json.JSONException;

public class VoteListClickListener implements View.OnClickListener {

    public final CommentDetailLoadTask owner;

    public VoteListClickListener(CommentDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.activity.startActivity(new Intent(owner.activity, MatchVoteListActivity.class)
                    .putExtra("json", owner.activity.contest.getJSONArray("votes").toString())
                    .putExtra("names", owner.activity.contest.getString("nickname")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
