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
        // Clearing mationFragment and disabling the save button block a second save while one is running.
        // The save task sets mationFragment back.
        if (activity.mationFragment) {
            activity.mationFragment = false;
            ((TextView) activity.findViewById(R.id.title_layout_save)).setClickable(false);
            activity.langIds.clear();
            activity.langs.clear();
            activity.showProgressDialog(activity.getString(R.string.load_more_text));
            // Index i in checkedMap, learningLangsName and learningLangsId refers to the same language, so the
            // checked ids and names stay paired.
            for (int i = 0; i < activity.learningLangsName.size(); i++) {
                if (CheckableListAdapter.checkedMap.get(i)) {
                    activity.langIds.add(activity.learningLangsId.get(i));
                    activity.langs.add(activity.learningLangsName.get(i));
                }
            }
            new LearningLanguagesSaveTask(activity).start2();
        }
    }
}
