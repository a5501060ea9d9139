/*
 * Closes the read-me comment screen. When segmentSeconds is positive, it first returns the
 * recording path and the value read from speedText to the caller, under result code 9.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeCommtesActivity;

import app.databinding.MediaControlsBinding;
import app.helper.AppHelper;

public class CreateReadMeCommentsExitClick  implements View.OnClickListener{
  public final CreateReadMeCommtesActivity activity;
  public CreateReadMeCommentsExitClick(CreateReadMeCommtesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.segmentSeconds > 0) {
      Intent intent = new Intent();
      intent.putExtra("record_path", activity.recordPath);
      // The check above uses segmentSeconds as it stood before this refresh from speedText, so the
      // extra carries the new value.
      activity.segmentSeconds = AppHelper.parseViewInt(activity.getBinding().speedText);
      AppHelper.appendAndPutExtra(new StringBuilder(), activity.segmentSeconds, "", intent, "record_line");
      activity.setResult(9, intent);
    }
    // The activity finishes on every click; a result intent is set only when segmentSeconds was
    // positive.
    activity.finish();
  }
}
