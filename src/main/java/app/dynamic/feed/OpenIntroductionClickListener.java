/*
 * Opens IntroductionActivity for the member of the contest JSON that CommentDetailLoadTask stored
 * on the activity. memberId is passed as the id extra.
 */
package app.dynamic.feed;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;

public class OpenIntroductionClickListener implements View.OnClickListener {

    public final CommentDetailLoadTask owner;

    public OpenIntroductionClickListener(CommentDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(owner.activity, IntroductionActivity.class);
        try {
            intent.putExtra("id", owner.activity.contest.getString("memberId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        owner.activity.startActivity(intent);
    }
}
