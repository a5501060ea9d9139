/*
 * Opens the report screen for the current notice translation and dismisses the popup. The "toId"
 * extra is the "mid" from the activity's translationInfo, and "firstId" is the static
 * translationId. The audit object type is the fixed string "35", and the other id, text and media
 * extras are empty strings.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class ReportClickListener implements View.OnClickListener {

    private final NoticeTranslationContextActivity activity;
    private final PopupWindow popup;

    public ReportClickListener(NoticeTranslationContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        // If "mid" can't be read, the report screen still opens without a "toId" extra.
        try {
            intent.putExtra("toId", activity.translationInfo.getString("mid").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("auditObjectType", "35");
        intent.putExtra("firstId", NoticeTranslationContextActivity.translationId);
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        activity.startActivity(intent);
        this.popup.dismiss();
    }
}
