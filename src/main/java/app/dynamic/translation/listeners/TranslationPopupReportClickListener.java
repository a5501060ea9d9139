/*
 * Popup-menu click handler that opens DynamicReportActivity to report the translation shown in
 * TranslationContextActivity. It sends the author's "mid" as toId, audit type "35" and the static
 * translationId as firstId. The remaining ids, the text and the media fields get empty strings. It
 * then starts the report screen and closes the popup.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class TranslationPopupReportClickListener implements View.OnClickListener {

    public final TranslationContextActivity activity;
    public final PopupWindow window;

    public TranslationPopupReportClickListener(TranslationContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    public void onClick(View v) {

        Intent intent = new Intent(activity, DynamicReportActivity.class);
        // Only toId depends on the JSON. If "mid" is missing, the error is logged and the report
        // still opens without a toId extra.
        try {
            intent.putExtra("toId", activity.detailObject.getString("mid").toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        intent.putExtra("auditObjectType", "35");

        intent.putExtra("firstId", TranslationContextActivity.translationId);
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        // The text is left empty here, unlike ReportDialogClickListener, which sends the post
        // content.
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");

        activity.startActivity(intent);
        window.dismiss();
    }
}
