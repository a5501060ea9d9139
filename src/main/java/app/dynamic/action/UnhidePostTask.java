package app.dynamic.action;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;

public class UnhidePostTask implements View.OnClickListener {
    public final MarkingDetailsLoadTask task;

    public UnhidePostTask(MarkingDetailsLoadTask task) {
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        // finish() only marks the activity for closing, so it can still start the next screen with
        // articleId.
        task.activity.finish();
        task.activity.startActivity(new Intent(task.activity, EssayContextActivity.class).putExtra("id", task.activity.articleId));
    }
}
