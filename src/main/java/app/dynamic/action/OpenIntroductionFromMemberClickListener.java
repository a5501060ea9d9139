/*
 * Click handler that starts IntroductionActivity with member details from ReadMeContextActivity's
 * detailMap, using the same extras as OpenIntroductionClickListener.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class OpenIntroductionFromMemberClickListener implements View.OnClickListener {

    public final ReadMeContextActivity activity;

    public OpenIntroductionFromMemberClickListener(ReadMeContextActivity readMeContextActivity) {
        this.activity = readMeContextActivity;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(this.activity, IntroductionActivity.class);
        // The map key memberId becomes the extra id, while avatar and nickname pass through under
        // their own names. The receiving screen therefore gets id, avatar and nickname.
        AppHelper.putMapValueInIntent(activity.detailMap, "memberId", intent, "id");
        AppHelper.putMapValueInIntent(activity.detailMap, "avatar", intent, "avatar");
        AppHelper.putMapValueInIntent(activity.detailMap, "nickname", intent, "nickname");
        this.activity.startActivity(intent);
    }
}
