/*
 * Behaves like ContextActionClickListener: any click it receives calls share on the held
 * translation context activity, and the tapped view is ignored.
 */
package app.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

public class ContextActionClickListenerAlt implements View.OnClickListener {
   public final TouriTranslationContextActivity activity;

   public ContextActionClickListenerAlt(TouriTranslationContextActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.share();
   }
}
