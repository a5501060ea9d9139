/*
 * Collects the id of each profession in the activity's items and saves them with a
 * ProfessionSaveTask that is told to close the screen afterwards.
 */
package app.my.work.listeners;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorProfessionalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProfessionSaveClickListener implements View.OnClickListener {
    public final EditorProfessionalActivity activity;

    public ProfessionSaveClickListener(EditorProfessionalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List cps = new ArrayList();
        for (int i = 0; i < activity.items.size(); i++) {
            HashMap<String, Object> map = activity.items.get(i);
            // Every item must have a non-null id, or toString throws a NullPointerException and
            // nothing is saved; the ids are sent as strings in list order.
            cps.add(map.get("id").toString());
        }

        new ProfessionSaveTask(activity, cps, true).start2();
    }
}
