/*
 * Calls share on the translation context activity for any click, ignoring which view was tapped;
 * it holds no state besides that activity.
 */
package app.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

public class ContextActionClickListener implements View.OnClickListener {
   public final TouriTranslationContextActivity activity;

   public ContextActionClickListener(TouriTranslationContextActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.share();
   }
}
