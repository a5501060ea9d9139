/*
 * Dialog action that starts deleting a follow-read comment using the map's fmrId and id. It closes
 * the dialog without waiting for the task.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

import java.util.HashMap;

public class ReadMeCommentDeleteClick  implements View.OnClickListener{
  public final ReadMeComments comments;
  public final HashMap data;
  public final AlertDialog dialog;

  public ReadMeCommentDeleteClick(ReadMeComments comments, HashMap data, AlertDialog dialog) {
    this.comments = comments;
    this.data = data;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    // data.get(...).toString() needs both fmrId and id to be present in the map.
    new ReadMeFollowDeleteTask(comments, data.get("fmrId").toString(), data.get("id").toString()).execute();
    dialog.dismiss();
  }
}
