/*
 * Dialog action that opens the translate dialog for a comment's summary, then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import java.util.HashMap;

import app.media.files.StringUtils;

public class ReadMeSummaryTranslateClick implements View.OnClickListener{
  public final ReadMeComments comments;
  public final HashMap data;
  public final AlertDialog dialog;

  public ReadMeSummaryTranslateClick(ReadMeComments comments, HashMap data, AlertDialog dialog) {
    this.comments = comments;
    this.data = data;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    String summary = data.get("summary").toString();
    // An empty summary skips the translate dialog, but the action dialog is dismissed either way.
    if (StringUtils.isNotEmpty(summary)) {
      comments.showTranslateDialog(false, summary);
    }
    dialog.dismiss();
  }
}
