/*
 * Opens the question-posting screen when the ask button on the hot-question page is tapped. The
 * owning adapter's activity is used as the context that launches the intent.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

//热门问题页-提问事件
public class AskQuestionClickListener implements View.OnClickListener
{
    public final HotQuestionAdapter owner;
    public AskQuestionClickListener(HotQuestionAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        /*发布问题*/
        owner.activity.startActivity(new Intent(owner.activity, SendQuestionActivity.class));
    }
}
