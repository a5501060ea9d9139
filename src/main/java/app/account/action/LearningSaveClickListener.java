package app.account.action;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;

import app.feed.ui.CheckableListAdapter;

public class LearningSaveClickListener implements View.OnClickListener {
    private final LearningActivity activity;

    public LearningSaveClickListener(LearningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing loaded and disabling the save button block a second save while one is running.
        // The save task sets loaded back.
        if (activity.loaded) {
            activity.loaded = false;
            ((TextView) activity.findViewById(R.id.title_layout_save)).setClickable(false);
            activity.sectionLetters.clear();
            activity.pendingNames.clear();
            activity.showProgressDialog(activity.getString(R.string.load_more_text));
            // Index i in checkedMap, langNames and langIds refers to the same language, so the
            // checked ids and names stay paired.
            for (int i = 0; i < activity.langNames.size(); i++) {
                if (CheckableListAdapter.checkedMap.get(i)) {
                    activity.sectionLetters.add(activity.langIds.get(i));
                    activity.pendingNames.add(activity.langNames.get(i));
                }
            }
            new LearningLanguagesSaveTask(activity).start2();
        }
    }
}
