/*
 * Collects the essay's text for the translate dialog: the title view's text first, then the body
 * view's text, in one builder.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

public class EssayShareClickListener implements View.OnClickListener {
    public final EssayContextActivity.ContentHolder owner;

    public EssayShareClickListener(EssayContextActivity.ContentHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        StringBuilder builder = new StringBuilder();
        AppHelper.appendTextViewContent((TextView) owner.activity.findViewById(R.id.essay_context_title), builder, "\n");
        // The body text is appended after whatever the helper put in the builder. false is passed
        // as the dialog's first argument.
        owner.activity.showTranslateDialog(false, builder.append(((TextView) owner.activity.findViewById(R.id.assay_contextssa)).getText().toString()).toString());

    }
}
