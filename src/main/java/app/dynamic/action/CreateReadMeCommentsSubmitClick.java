/*
 * Does nothing on its own; each click asks the read-me comment activity to leave through its
 * exitWithConfirm path.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeCommtesActivity;

public class CreateReadMeCommentsSubmitClick implements View.OnClickListener{

  public final CreateReadMeCommtesActivity activity;
  public CreateReadMeCommentsSubmitClick(CreateReadMeCommtesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.exitWithConfirm();
  }
}
