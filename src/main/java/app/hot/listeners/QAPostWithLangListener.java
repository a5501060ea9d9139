/*
 * Starts SendQuestionActivity from HotQAActivity, attaching the "lan_name" and "lan_id" extras.
 * Both fields are read at click time, so the values reflect the activity's state when tapped.
 */
package app.hot.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.hot.HotQAActivity;

/**
 * Opens the question composer preset to langName and langId.
 */
public class QAPostWithLangListener implements View.OnClickListener {
    public final HotQAActivity item;

    public QAPostWithLangListener(HotQAActivity item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.startActivity(new Intent(item, SendQuestionActivity.class).putExtra("lan_name", item.langName).putExtra("lan_id", item.langId));
    }
}
