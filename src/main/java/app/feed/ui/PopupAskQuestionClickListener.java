/*
 * Popup menu entry that starts SendQuestionActivity from the owning adapter's context and then
 * closes the popup.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;

public class PopupAskQuestionClickListener implements View.OnClickListener {
    public final QuestionListAdapter owner;
    public final PopupWindow popup;

    public PopupAskQuestionClickListener(QuestionListAdapter adapter, PopupWindow popup) {
        this.owner = adapter;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, SendQuestionActivity.class);
        owner.context.startActivity(intent);
        // The popup closes only after the launch call returns, so an exception from startActivity
        // leaves it open.
        this.popup.dismiss();
    }
}
