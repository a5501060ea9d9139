/*
 * Opens IntroductionActivity from DynamicListAdapter's activity. putMapValueInIntent is given the
 * item's map with the "memberId" key and the "id" extra name before the screen starts.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class OpenProfileClickListener implements View.OnClickListener {
    public final DynamicListAdapter host;
    public final HashMap data;

    public OpenProfileClickListener(
            DynamicListAdapter host,
            HashMap data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity,
                IntroductionActivity.class);
        AppHelper.putMapValueInIntent(data,
                "memberId", intent, "id");
        host.activity.startActivity(intent);
    }
}
