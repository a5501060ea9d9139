/*
 * Opens the report screen for the essay shown in EssayContextActivity, then closes the popup menu
 * that held the report item.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class EssayReportClickListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final PopupWindow window;

    public EssayReportClickListener(EssayContextActivity activity,PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        intent.putExtra("toId",activity.authorId);
        // The report screen gets the author id, type code "40" and the article id as firstId. The
        // other ids, text and media are left empty.
        intent.putExtra("auditObjectType","40");
        intent.putExtra("firstId",activity.articleId);
        intent.putExtra("secondId","");
        intent.putExtra("thirdId","");
        intent.putExtra("text","");
        intent.putExtra("imgUrl","");
        intent.putExtra("audioUrl","");
        activity.startActivity(intent);
        // The popup is closed after the report screen starts, so the menu is gone when the user
        // returns.
        window.dismiss();
    }
}
