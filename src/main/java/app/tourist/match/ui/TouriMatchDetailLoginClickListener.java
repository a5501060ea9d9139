/*
 * Sends a tap to the login screen, started from the TouriMatchDetailContextActivity given to the
 * constructor; no state is read or changed.
 */
package app.tourist.match.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchDetailContextActivity;

public class TouriMatchDetailLoginClickListener 
          implements View.OnClickListener {

  /**
   * The context for both the Intent and startActivity.
   */
  public final TouriMatchDetailContextActivity activity;

  public TouriMatchDetailLoginClickListener(
            TouriMatchDetailContextActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
  }
}
