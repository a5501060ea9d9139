/*
 * Opens the profile screen from the owning list's activity for a tapped row, passing the row map's
 * "mid" value as the "id" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class OpenMidProfileListener implements View.OnClickListener {
    public final HashMap item;
    public final TranslationPostListAdapter owner;

    public OpenMidProfileListener(TranslationPostListAdapter owner, HashMap item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Unlike OpenProfileListener, the id comes from "mid" rather than "memberId"; no sign-in
        // check is made.
        Intent intent = new Intent(owner.activity, IntroductionActivity.class);
        AppHelper.putMapValueInIntent(item, "mid", intent, "id");
        owner.activity.startActivity(intent);
    }
}
