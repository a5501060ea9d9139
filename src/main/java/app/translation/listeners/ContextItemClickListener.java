/*
 * Opens the criticism screen for a tapped row of the translation context list.
 */
package app.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationcriticismActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class ContextItemClickListener implements AdapterView.OnItemClickListener {
   public final TouriTranslationContextActivity activity;

   public ContextItemClickListener(TouriTranslationContextActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long millis) {
      HashMap<String, Object> item = activity.items.get(position);
      // The row's map and the key "id" go through AppHelper.putMapValueInIntent with a new intent
      // for TouriTranslationcriticismActivity; position must be a valid index into activity.items.
      Intent intent = AppHelper.putMapValueInIntent(item, "id", new Intent(activity, TouriTranslationcriticismActivity.class), "id");
      // mainid carries the parent translation's static id, so the next screen receives both the
      // row's id and the parent's id.
      intent.putExtra("mainid", TouriTranslationContextActivity.translationId);
      activity.startActivity(intent);
   }
}
