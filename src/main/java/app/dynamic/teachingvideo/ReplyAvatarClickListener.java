/*
 * On click, finishes the current comment activity and opens QuestionContextActivity with the
 * activity's mainId as id.
 */
package app.dynamic.teachingvideo;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity.CommentViewHolder;

public class ReplyAvatarClickListener implements View.OnClickListener {
    public final CommentViewHolder outer;
    public ReplyAvatarClickListener(CommentViewHolder outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // finish() only schedules closing, so the activity can still be used to build and start
        // the intent below.
        outer.activity.finish();
        Intent intent = new Intent(outer.activity, QuestionContextActivity.class);
        intent.putExtra("id",outer.activity.mainId);
        outer.activity.startActivity(intent);
    }
}
