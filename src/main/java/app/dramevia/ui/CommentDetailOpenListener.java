/*
 * Click handler that opens LSDetailActivity with the activity's videoId as the "id" extra. It then
 * finishes the comment list activity, so that screen is removed instead of staying beneath the
 * detail screen.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;

public class CommentDetailOpenListener implements View.OnClickListener {

    public final DrameViaCommenListActivity activity;

    public CommentDetailOpenListener(DrameViaCommenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LSDetailActivity.class).putExtra("id", activity.videoId));
        activity.finish();
    }

}
