/*
 * Opens the login screen on a long press, using the activity of the ReadAloudDetailTask passed to
 * the constructor.
 */
package app.tourist.match.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ContextItemLongClickListener implements View.OnLongClickListener {

      public final ReadAloudDetailTask task;

      public ContextItemLongClickListener(ReadAloudDetailTask task) {
          this.task = task;
      }

      @Override
      public boolean onLongClick(View v) {
          Intent intent = new Intent(task.activity, LoginActivity.class);
          task.activity.startActivity(intent);
          // Returning false reports the long press as not consumed by this listener.
          return false;
      }
}
