/*
 * Click handler used by the praise list adapter to open IntroductionActivity for one member,
 * copying that member's id, avatar and nickname from the row's map into the intent.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.Dynamic.PraiseCountActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

public class MemberIntroClickListener implements View.OnClickListener {
    public MemberIntroClickListener(PraiseCountActivity.PraiseAdapter adapter, HashMap map) {
        this.host = adapter;
        this.memberInfo = map;
    }

    @Override public void onClick(View v) {
        // The adapter has no context of its own, so its outer activity serves as the intent's
        // context and starts the screen.
        Intent introIntent = new Intent(this.host.outer, IntroductionActivity.class);
        AppHelper.putMapValueInIntent(this.memberInfo, "memberId", introIntent, "id");
        AppHelper.putMapValueInIntent(this.memberInfo, "avatar", introIntent, "avatar");
        AppHelper.putMapValueInIntent(this.memberInfo, "nickname", introIntent, "nickname");
        this.host.outer.startActivity(introIntent);
    }
    
    final PraiseCountActivity.PraiseAdapter host;
    final HashMap memberInfo;
}
