/*
 * Shows the copy dialog with the translation content that ContextTranslationLoader stored in the
 * static savedUrl, so it copies whichever detail was bound last.
 */
package app.translation.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.trans.TouriTranslationContextActivity;

public class ContextContentLongClickListener implements View.OnLongClickListener {
   public final ContextTranslationLoader owner;

   public ContextContentLongClickListener(ContextTranslationLoader owner) {
      super();
      this.owner = owner;
   }

   @Override
   public boolean onLongClick(View view) {
      owner.activity.showCopyDialog(TouriTranslationContextActivity.savedUrl);
      return false;
   }
}
