/*
 * Opens the question composer from HotQAActivity with no extras, so no language is preset.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;

public class QAPostClickListener implements View.OnClickListener {
    public final HotQAActivity activity;

    public QAPostClickListener(HotQAActivity hotQAActivity) {
        this.activity = hotQAActivity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SendQuestionActivity.class));
    }
}
