/*
 * Collects the "id" of every hobby currently in EditorHobbyActivity, in list order and as strings,
 * and saves them with SaveHobbyTask. That task finishes the activity afterwards because true is
 * passed.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorHobbyActivity;

import java.util.ArrayList;

public class HobbySaveClickListener implements View.OnClickListener {
    public final EditorHobbyActivity activity;

    public HobbySaveClickListener(EditorHobbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> ids = new ArrayList();
        for (int i = 0; i < activity.hobbies.size(); i++) {
            ids.add(activity.hobbies.get(i).get("id").toString());
        }
        new SaveHobbyTask(activity, ids, true).execute();
    }
}
