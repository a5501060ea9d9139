/*
 * Click handler for a popup's delete entry: it asks the activity to show a delete confirmation and
 * then closes the popup.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

public class DeleteArticleClickListener implements View.OnClickListener {

    public final NociteEssayContextActivity activity;
    public final PopupWindow popup;

    public DeleteArticleClickListener(NociteEssayContextActivity nociteEssayContextActivity,
            PopupWindow popupWindow) {
        this.activity = nociteEssayContextActivity;
        this.popup = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // The confirmation text is the Suretodeletethispassage string resource, and the activity's
        // own handler is passed along with it.
        activity.showConfirmDialog(this.activity.getString(R.string.Suretodeletethispassage), this.activity.handler);
        this.popup.dismiss();
    }
}
