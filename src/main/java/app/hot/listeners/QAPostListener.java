/*
 * Starts SendQuestionActivity from HotQAActivity with a plain intent. Its behaviour matches
 * QAPostClickListener.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;

public class QAPostListener implements View.OnClickListener {
    public final HotQAActivity item;

    public QAPostListener(HotQAActivity item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.startActivity(new Intent(item, SendQuestionActivity.class));
    }
}
