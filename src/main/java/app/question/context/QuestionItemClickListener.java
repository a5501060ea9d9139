/*
 * Opens QuestionContextActivity for a tapped question row, reading the row's data map by position
 * from the loader's activity.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    public final QuestionListLoader holder;

    public QuestionItemClickListener(QuestionListLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        HashMap<String, Object> _Map = holder.activity.moreItems
                .get(position);

        Intent intent = new Intent(holder.activity,
                QuestionContextActivity.class);
        // Only the "id" entry is passed on, and the list positions must line up with the order of
        // moreItems.
        AppHelper.putMapValueInIntent(_Map, "id", intent, "id");

        holder.activity.startActivity(intent);
    }

}
