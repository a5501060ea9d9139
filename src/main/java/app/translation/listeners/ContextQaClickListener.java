/*
 * Opens the translate dialog over the translation's subject and content, building the text from
 * two text views on the context screen.
 */
package app.translation.listeners;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;

public class ContextQaClickListener implements View.OnClickListener {
   public final ContextTranslationLoader owner;

   public ContextQaClickListener(ContextTranslationLoader owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      BaseActivity baseActivity = owner.activity;
      StringBuilder builder = new StringBuilder();
      // The subject view's text is appended first, with "\n" passed as the separator, and the
      // content view's text follows, so the dialog gets the subject and then the body.
      AppHelper.appendTextViewContent((TextView) owner.activity.findViewById(R.id.read_me_daily), builder, "\n");
      baseActivity.showTranslateDialog(false,
            builder.append(((TextView) owner.activity.findViewById(R.id.read_me_context_text)).getText().toString()).toString());
   }
}
