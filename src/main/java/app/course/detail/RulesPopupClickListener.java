/*
 * Click handler for a popup: each click dismisses popupWindow and then starts
 * KechengguizeActivity, using the host presenter's activity as the Context.
 */
package app.course.detail;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.kecheng.KechengguizeActivity;

public class RulesPopupClickListener implements View.OnClickListener {
    public final CourseDraftPresenter host;
    public final PopupWindow popupWindow;

    public RulesPopupClickListener(CourseDraftPresenter host, PopupWindow popupWindow) {
        this.host = host;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The popup closes before the new activity is started; host.activity supplies both the
        // starter and the Context for the Intent.
        popupWindow.dismiss();
        host.activity.startActivity(new Intent(host.activity, KechengguizeActivity.class));
    }
}
