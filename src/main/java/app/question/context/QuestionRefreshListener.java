package app.question.context;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

/**
 * Pull-to-refresh restarts the comment list from page 1.
 */
public class QuestionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QuestionDialogCommndActivity activity;

    public QuestionRefreshListener(QuestionDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.visible = true;
        this.activity.page = 1;
        this.activity.loadDetails();
        // The spinner is cleared as soon as loadDetails returns, not when the new data arrives.
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
