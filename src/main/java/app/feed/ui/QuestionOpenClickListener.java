/*
 * Opens QuestionContextActivity for one item, passing the item's "id" as a String extra. The map
 * must contain "id", since toString is called on it.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;

import java.util.HashMap;

public class QuestionOpenClickListener implements View.OnClickListener {
    public final HotQuestionAdapter holder;
    public final HashMap itemData;

    public QuestionOpenClickListener(HotQuestionAdapter hotQuestionFragment, HashMap itemData) {
        this.holder = hotQuestionFragment;
        this.itemData = itemData;

    }

    @Override
    public void onClick(View v) {
        holder.activity.startActivity(new Intent(holder.activity, QuestionContextActivity.class)
                .putExtra("id", itemData.get("id").toString()));
    }
}
