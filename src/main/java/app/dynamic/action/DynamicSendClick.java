/*
 * Popup action that opens SendDynamicActivity, then closes both the detail screen and the popup.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

public class DynamicSendClick implements View.OnClickListener {
  public final NoticeDynamicDetailedActivity activity;
  public final PopupWindow window;

  public DynamicSendClick(NoticeDynamicDetailedActivity activity, PopupWindow window) {
    this.activity = activity;
    this.window = window;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, SendDynamicActivity.class));
    // The detail screen is finished right after the send screen starts, so back does not return to
    // it; the popup is dismissed last.
    activity.finish();
    window.dismiss();
  }
}
