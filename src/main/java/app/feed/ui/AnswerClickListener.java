/*
 * Opens AnswerActivity for one row: a click copies the row map's "id" entry into the intent under
 * the same key through AppHelper, then starts the activity from the adapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.AnswerActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class AnswerClickListener implements View.OnClickListener {
    public final HashMap datas;
    public final HotQuestionAdapter adapter;

    public AnswerClickListener(HotQuestionAdapter listAdapter, HashMap data) {
        this.adapter = listAdapter;
        this.datas = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, AnswerActivity.class);
        HashMap item = datas;
        AppHelper.putMapValueInIntent(item, "id", intent, "id");
        adapter.activity.startActivity(intent);
    }
}
