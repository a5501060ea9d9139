/*
 * Opens IntroductionActivity for the member of the item held in ReadMeComments.detailMap. The
 * map's memberId, avatar and nickname are copied into the intent extras id, avatar and nickname.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

public class ReadMeCommentsAvatarClickListener implements View.OnClickListener {
    public final ReadMeComments comments;

    public ReadMeCommentsAvatarClickListener(ReadMeComments comments) {
        this.comments = comments;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, Object> map = this.comments.detailMap;
        ReadMeComments activity = this.comments;

        Intent intent = new Intent(activity, IntroductionActivity.class);
        // These three copies match ReadMeCommentsProfileClickListener exactly, so a change to the
        // extras belongs in both.
        AppHelper.putMapValueInIntent(map, "memberId", intent, "id");
        AppHelper.putMapValueInIntent(map, "avatar", intent, "avatar");
        AppHelper.putMapValueInIntent(map, "nickname", intent, "nickname");

        activity.startActivity(intent);
    }
}
