/*
 * Click handler that opens SortingActivity from the pronunciation practice list with the type
 * extra set to fmr; the list stays open underneath.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.PronunciatioPnracticeListActivity;
import com.garvira.fennodex.presentation.view.activity.misc.SortingActivity;

public class PronunciationSortListener implements View.OnClickListener {
    public PronunciationSortListener(PronunciatioPnracticeListActivity pronunciatioPnracticeListActivity) {
        this.activity = pronunciatioPnracticeListActivity;
    }

    @Override public void onClick(View v) {
        Intent sortIntent = new Intent(this.activity, SortingActivity.class);
        // The same fmr type string is sent to TopicActivity by ReadMeTopicListener.
        sortIntent.putExtra("type", "fmr");
        this.activity.startActivity(sortIntent);
    }
    
    final PronunciatioPnracticeListActivity activity;
}
