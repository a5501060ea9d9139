/*
 * Popup menu action on EssayContextActivity that leaves the essay screen for MainActivity and
 * closes the popup on the way.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class EssayContextHomeClickListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final PopupWindow popup;

    public EssayContextHomeClickListener(EssayContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        this.popup.dismiss();
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and clears the activities
        // above it; starttype carries the value "EssayContextActivity" naming the caller.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "EssayContextActivity"));
    }
}
