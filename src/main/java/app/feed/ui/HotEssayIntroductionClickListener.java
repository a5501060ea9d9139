/*
 * Opens IntroductionActivity from the host adapter's activity when the bound view is clicked,
 * passing along a value taken from the row map.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class HotEssayIntroductionClickListener implements View.OnClickListener {

    public final HotEssayAdapter host;
    public final HashMap params;

    public HotEssayIntroductionClickListener(HotEssayAdapter host, HashMap params) {
        this.host = host;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, IntroductionActivity.class);
        // Copies the row map's "mid" entry into the intent under the extra key "id" through
        // AppHelper.
        AppHelper.putMapValueInIntent(params, "mid", intent, "id");
        host.activity.startActivity(intent);
    }
}
