/*
 * Click handler that opens IntroductionActivity from the host adapter's activity, copying the
 * profile map's "mid" value into the intent extra "id" through AppHelper.putMapValueInIntent.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class OpenIntroListener implements View.OnClickListener {
    public final HotEssayAdapter host;
    public final HashMap profile;

    public OpenIntroListener(HotEssayAdapter host, HashMap profile) {
        this.host = host;
        this.profile = profile;
    }

    public void onClick(View view) {
        Intent intent1 = new Intent(host.activity, IntroductionActivity.class);
        AppHelper.putMapValueInIntent(this.profile, "mid", intent1, "id");
        host.activity.startActivity(intent1);
    }
}
