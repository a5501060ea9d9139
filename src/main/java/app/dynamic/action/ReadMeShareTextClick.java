/*
 * Joins the read-me daily heading and its body text with a newline between them, then opens the
 * translate dialog with that text.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

import app.helper.AppHelper;

public class ReadMeShareTextClick implements View.OnClickListener{
  public final NoticeReadMeContextActivity activity;
  public ReadMeShareTextClick(NoticeReadMeContextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    StringBuilder localStringBuilder = new StringBuilder();
    AppHelper.appendTextViewContent((TextView)activity.findViewById(R.id.read_me_daily), localStringBuilder, "\n");
    localStringBuilder.append(((TextView)activity.findViewById(R.id.read_me_context_text)).getText().toString());
    // The text goes to the activity's own showTranslateDialog with false as the first argument,
    // the same as the other text actions here.
    activity.showTranslateDialog(false, localStringBuilder.toString());

  }
}
