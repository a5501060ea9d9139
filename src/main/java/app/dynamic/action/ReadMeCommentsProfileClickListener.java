/*
 * Opens IntroductionActivity for the member in ReadMeComments.detailMap, copying its memberId,
 * avatar and nickname into the extras id, avatar and nickname.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

public class ReadMeCommentsProfileClickListener implements View.OnClickListener {
    public final ReadMeComments comments;

    public ReadMeCommentsProfileClickListener(ReadMeComments comments) {
        this.comments = comments;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> detailMap = this.comments.detailMap;
        ReadMeComments activity = this.comments;
        Intent intent = new Intent(activity, IntroductionActivity.class);
        // Each key is copied through AppHelper.putMapValueInIntent; these lines match
        // ReadMeCommentsAvatarClickListener, so a change to the extras belongs in both.
        AppHelper.putMapValueInIntent(detailMap, "memberId", intent, "id");
        AppHelper.putMapValueInIntent(detailMap, "avatar", intent, "avatar");
        AppHelper.putMapValueInIntent(detailMap, "nickname", intent, "nickname");
        activity.startActivity(intent);
    }
}
