/*
 * Click handler that opens IntroductionActivity for a member from a translation-post row. It
 * builds the intent on the host adapter's activity and copies the profile's "mid" value into the
 * "id" extra before starting it.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class OpenMemberIntroListener implements View.OnClickListener {
    public final TranslationPostListAdapter host;
    public final HashMap profile;

    public OpenMemberIntroListener(TranslationPostListAdapter host, HashMap profile) {
        this.host = host;
        this.profile = profile;
    }

    public void onClick(View view) {
        Intent intent1 = new Intent(host.activity, IntroductionActivity.class);
        AppHelper.putMapValueInIntent(profile, "mid", intent1, "id");

        host.activity.startActivity(intent1);
    }
}
