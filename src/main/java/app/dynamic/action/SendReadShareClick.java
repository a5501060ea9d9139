/*
 * Share action on SendReadActivity's dialog. It closes the send screen and opens ShareActivity
 * with the post's id, title and contents.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;

public class SendReadShareClick implements View.OnClickListener{
  public final SendReadActivity activity;
  public final String id;
  public final String title;
  public final String contents;
  public final AlertDialog dialog;
  public SendReadShareClick(SendReadActivity activity, String id, String title, String contents, AlertDialog dialog) {
    this.activity = activity;
    this.id = id;
    this.title = title;
    this.contents = contents;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // finish comes before startActivity; the launch still works because finish only schedules the
    // activity's close.
    activity.finish();
    Intent intent = new Intent(activity, ShareActivity.class);
    intent.putExtra("id", id);
    // The type is fixed as "fmr", and inputtype names SendQuestionActivity.
    intent.putExtra("type", "fmr");
    // The keys titile and contexts carry the title and contents, and img_url is sent empty.
    intent.putExtra("titile", title);
    intent.putExtra("contexts", contents);
    intent.putExtra("img_url", "");
    intent.putExtra("inputtype", "SendQuestionActivity");
    activity.startActivity(intent);
    dialog.dismiss();
  }
}
