/*
 * Opens the criticism screen for a tapped notice item. It takes the map at the clicked position
 * from activity.items and has AppHelper copy its "id" into the intent's "id" extra. The static
 * translationId is added as "mainid".
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    public final NoticeTranslationContextActivity activity;

    public NoticeItemClickListener(NoticeTranslationContextActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so each list row must match the item at the same index
        // in activity.items.
        HashMap<String, Object> homepageData = activity.items.get(position);

        activity.startActivity(AppHelper
                .putMapValueAndReturnIntent(homepageData, "id", new Intent(activity, TranslationcriticismActivity.class), "id")
                .putExtra("mainid", NoticeTranslationContextActivity.translationId));
    }
}
