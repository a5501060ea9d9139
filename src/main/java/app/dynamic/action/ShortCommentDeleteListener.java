/*
 * Click listener that EssayContextHolder sets on dynamic_deletes only for the member's own
 * comment. A click asks the ShortCommentsActivity to show the suretodeletethiscomments
 * confirmation tied to its handler.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.R;

public class ShortCommentDeleteListener implements View.OnClickListener {
    public final EssayContextHolder task;

    public ShortCommentDeleteListener(EssayContextHolder task) {
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        task.activity.showConfirmDialog(task.activity.getString(R.string.suretodeletethiscomments), task.activity.handler);
    }
}
