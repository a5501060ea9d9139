/*
 * Popup menu listener that opens Send_Essay_Activity from a NociteEssayContextActivity and then
 * dismisses the popup. The intent carries no extras, so this listener passes no essay data to the
 * new screen.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class NociteEssayEditClickListener implements View.OnClickListener {
    public final NociteEssayContextActivity activity;
    public final PopupWindow popup;

    public NociteEssayEditClickListener(NociteEssayContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Send_Essay_Activity.class));
        popup.dismiss();
    }
}
