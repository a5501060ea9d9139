/*
 * Sends a tap on the detail screen's avatar to the login screen, starting it from the activity
 * held by the ReadAloudDetailTask that created this listener.
 */
package app.tourist.match.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

public class ContextAvatarClickListener implements View.OnClickListener {

     public final ReadAloudDetailTask task;

     public ContextAvatarClickListener(ReadAloudDetailTask task) {
         this.task = task;
     }

     @Override
     public void onClick(View view) {
         Intent intent = new Intent(task.activity, LoginActivity.class);
         task.activity.startActivity(intent);
     }
}
