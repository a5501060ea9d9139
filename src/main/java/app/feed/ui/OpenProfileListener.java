/*
 * Opens the profile screen from the owning list's activity for a tapped row, passing the map's
 * "memberId" value as "id".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class OpenProfileListener implements View.OnClickListener {
    public final HashMap item;
    public final DynamicListAdapter owner;

    public OpenProfileListener(DynamicListAdapter owner, HashMap item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // No sign-in check is made here, unlike the nickname taps in DynamicDetailAdapter.
        Intent intent = new Intent(owner.activity, IntroductionActivity.class);
        AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
        owner.activity.startActivity(intent);
    }
}
