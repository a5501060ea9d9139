/*
 * Click handler, matching NoticeReadMeIntroListener in behavior, that opens IntroductionActivity
 * with the id, avatar and nickname taken from the NoticeReadMeContextActivity's detailMap.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class NoticeReadMeProfileListener implements View.OnClickListener {
    public NoticeReadMeProfileListener(NoticeReadMeContextActivity noticeReadMeContextActivity) {
        this.activity = noticeReadMeContextActivity;
    }

    @Override public void onClick(View v) {
        // detailMap is read when clicked, so it must already be filled by the activity.
        Intent introIntent = new Intent(this.activity, IntroductionActivity.class);
        AppHelper.putMapValueInIntent(this.activity.detailMap, "memberId", introIntent, "id");
        AppHelper.putMapValueInIntent(this.activity.detailMap, "avatar", introIntent, "avatar");
        AppHelper.putMapValueInIntent(this.activity.detailMap, "nickname", introIntent, "nickname");
        // The profile screen is started on top; the notice screen is not finished and stays in the
        // back stack.
        this.activity.startActivity(introIntent);
    }
    
    final NoticeReadMeContextActivity activity;
}
