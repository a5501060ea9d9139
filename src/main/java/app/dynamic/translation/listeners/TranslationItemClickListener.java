/*
 * Opens the criticism screen for the tapped row. AppHelper.putMapValueInIntent is given the row's
 * map and the key "id" for the intent, and the static translationId is added as "mainid".
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class TranslationItemClickListener implements AdapterView.OnItemClickListener {

    private final TranslationContextActivity activity;

    public TranslationItemClickListener(TranslationContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes translationItems directly, so that list must be in the same order as
        // the adapter's rows.
        HashMap<String, Object> item = activity.translationItems.get(position);
        activity.startActivity(AppHelper.putMapValueInIntent(item, "id", new Intent(activity, TranslationcriticismActivity.class), "id")
                .putExtra("mainid", TranslationContextActivity.translationId));
    }
}
