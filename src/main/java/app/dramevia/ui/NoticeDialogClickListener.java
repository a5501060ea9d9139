/*
 * Click handler that calls NoticeLSDetailActivity.showMorePopup with the clicked view as its
 * argument.
 */
package app.dramevia.ui;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

public class NoticeDialogClickListener implements View.OnClickListener {

    public final NoticeLSDetailActivity activity;

    public NoticeDialogClickListener(NoticeLSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMorePopup(v);
    }


}
