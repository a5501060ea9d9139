/*
 * Clears the text of AddLableActivity's inputEdit field when clicked; this listener resets nothing
 * else.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddLableActivity;

public class ClearLabelListener implements View.OnClickListener {
    public final AddLableActivity activity;

    public ClearLabelListener(AddLableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.inputEdit.setText("");
    }
}
