/*
 * Opens the login screen when the praise button set up by ReadAloudDetailTask is tapped, launching
 * it from that task's activity.
 */
package app.tourist.match.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ContextVoteClickListener implements View.OnClickListener {

      public final ReadAloudDetailTask task;

      public ContextVoteClickListener(ReadAloudDetailTask task) {
          this.task = task;
      }

      @Override
      public void onClick(View view) {
          // No vote is sent; the tap only starts login.
          Intent intent = new Intent(task.activity, LoginActivity.class);
          task.activity.startActivity(intent);
      }
}
