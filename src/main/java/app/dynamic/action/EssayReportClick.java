/*
 * Report action from an essay comment dialog. It builds a DynamicReportActivity intent from the
 * comment map and the article, starts it, and closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class EssayReportClick implements View.OnClickListener{
  public final AlertDialog dialog;
  public final EssayContextActivity activity;
  public final HashMap data;

  public EssayReportClick(EssayContextActivity activity, HashMap data, AlertDialog dialog) {
    this.activity = activity;
    this.data = data;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    Intent localIntent = new Intent(activity, DynamicReportActivity.class);
    // The comment's memberId becomes toId, its id becomes secondId and its content becomes text;
    // firstId is the article.
    AppHelper.putMapValueInIntent(data, "memberId", localIntent, "toId");
    // auditObjectType is always "41" here, and thirdId and both media URLs go as empty strings.
    localIntent.putExtra("auditObjectType", "41");
    localIntent.putExtra("firstId", activity.articleId);
    AppHelper.putMapValueInIntent(data, "id", localIntent, "secondId");
    localIntent.putExtra("thirdId", "");
    AppHelper.putMapValueInIntent(data, "content", localIntent, "text");
    localIntent.putExtra("imgUrl", "");
    localIntent.putExtra("audioUrl", "");
    activity.startActivity(localIntent);
    dialog.dismiss();
  }
}
