/*
 * On click, starts UpdateTanslationActivity from the adapter's activity for the item whose id is
 * taken from the data map, and adds the extra start_type with the value "NewdynamicAdpter". The
 * activity is started from the adapter's activity, so that activity must still be attached when
 * the click happens.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;

import java.util.HashMap;

public class UpdateTranslationClickListener implements View.OnClickListener{
    public final TranslationPostListAdapter host;
    public final HashMap data;

    public UpdateTranslationClickListener(TranslationPostListAdapter adapter, HashMap map) {
        host = adapter;
        data = map;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(host.activity, UpdateTanslationActivity.class);
        AppHelper.putMapValueInIntent(data, "id", intent, "id");
        intent.putExtra("start_type", "NewdynamicAdpter");
        host.activity.startActivity(intent);
    }
}
