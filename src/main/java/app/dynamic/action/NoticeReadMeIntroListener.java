/*
 * Click handler that opens IntroductionActivity for the member behind a
 * NoticeReadMeContextActivity, filling the intent from the activity's detailMap with its id,
 * avatar and nickname entries; the notice screen stays open underneath.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class NoticeReadMeIntroListener implements View.OnClickListener {
    public NoticeReadMeIntroListener(NoticeReadMeContextActivity noticeReadMeContextActivity) {
        this.activity = noticeReadMeContextActivity;
    }

    @Override public void onClick(View v) {
        Intent introIntent = new Intent(this.activity, IntroductionActivity.class);
        // detailMap is read at click time, so the values are whatever the activity has loaded by
        // then.
        AppHelper.putMapValueInIntent(this.activity.detailMap, "memberId", introIntent, "id");
        AppHelper.putMapValueInIntent(this.activity.detailMap, "avatar", introIntent, "avatar");
        AppHelper.putMapValueInIntent(this.activity.detailMap, "nickname", introIntent, "nickname");
        this.activity.startActivity(introIntent);
    }

    final NoticeReadMeContextActivity activity;
}
