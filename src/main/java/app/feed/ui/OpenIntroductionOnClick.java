/*
 * Opens IntroductionActivity from the adapter's activity for the tapped feed item, passing that
 * item's member identifier.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import java.util.HashMap;

public class OpenIntroductionOnClick implements View.OnClickListener {
    public final ReadMeFeedAdapter adapter;
    public final HashMap item;

    public OpenIntroductionOnClick(ReadMeFeedAdapter adapter, HashMap item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, IntroductionActivity.class);
        // AppHelper.putMapValueInIntent fills the intent from the item map using the keys
        // "memberId" and "id".
        AppHelper.putMapValueInIntent(item, "memberId", intent, "id");
        adapter.activity.startActivity(intent);
    }
}
