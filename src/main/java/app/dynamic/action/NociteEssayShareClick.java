/*
 * Joins the essay title and body text and opens the translate dialog with the result; no share
 * screen is involved.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;

public class NociteEssayShareClick implements View.OnClickListener{
  public final NociteEssayContextActivity holder;

  public NociteEssayShareClick(NociteEssayContextActivity holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    StringBuilder localStringBuilder = new StringBuilder();
    // The title goes in first, followed by a newline added by AppHelper, and the body text is
    // appended after it.
    AppHelper.appendTextViewContent((TextView)holder.findViewById(R.id.essay_context_title), localStringBuilder, "\n");
    localStringBuilder.append(((TextView)holder.findViewById(R.id.assay_contextssa)).getText().toString());
    ((BaseActivity)holder).showTranslateDialog(false, localStringBuilder.toString());
  }
}
