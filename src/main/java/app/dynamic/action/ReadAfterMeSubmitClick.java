/*
 * Submit click on the read-after-me recorder. When curValue is positive, it returns the file path
 * and the recorded seconds with result code 9, and the activity then finishes in every case.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadAfterMeActivity;

import app.databinding.PlayerControlBinding;
import app.helper.AppHelper;

public class ReadAfterMeSubmitClick implements View.OnClickListener{
  public final ReadAfterMeActivity activity;
  public ReadAfterMeSubmitClick(ReadAfterMeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // This check uses curValue as it stood before the refresh below.
    if (activity.curValue > 0) {
      Intent intent = new Intent();
      intent.putExtra("record_path", activity.currentPath);
      // curValue is refreshed from countText, the seconds left, before it is put, so "record_line"
      // holds the seconds recorded.
      activity.curValue = activity.maxSeconds - AppHelper.parseViewInt(activity.getBinding().countText);
      AppHelper.appendAndPutExtra(new StringBuilder(), activity.curValue, "", intent, "record_line");
      activity.setResult(9, intent);
    }
    activity.finish();
  }
}
