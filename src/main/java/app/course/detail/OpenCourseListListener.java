/*
 * Click handler that closes the popup and then opens WhatKechengActivity from the presenter's
 * activity. The current screen stays open underneath, unlike with OpenMyCreateListener, which also
 * finishes its activity.
 */
package app.course.detail;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.kecheng.WhatKechengActivity;

public class OpenCourseListListener implements View.OnClickListener {
    public final CourseDraftPresenter presenter;
    public final PopupWindow popup;

    public OpenCourseListListener(CourseDraftPresenter presenter, PopupWindow popup) {
        this.presenter = presenter;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        presenter.activity.startActivity(new Intent(presenter.activity, WhatKechengActivity.class));
    }
}
