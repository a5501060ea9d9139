/*
 * Opens IntroductionActivity for a comment's author when the view it is attached to is clicked,
 * passing the comment's memberId as the id extra.
 */
package app.dynamic.teachingvideo;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity.CommentViewHolder;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberIntroClickListener implements View.OnClickListener {
    public final CommentViewHolder outer;
    public final JSONObject commentJson;
    public MemberIntroClickListener(CommentViewHolder outer, JSONObject commentJson) {
        this.outer = outer;
        this.commentJson = commentJson;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity,
                IntroductionActivity.class);
        try {
            intent.putExtra("id",
                    commentJson.getString("memberId")
                            .toString());
        } catch (JSONException e) {
            // If memberId is missing, the activity still starts, just without the id extra.
            e.printStackTrace();
        }
        outer.activity.startActivity(intent);
    }
}
