/*
 * Opens DynamicReportActivity for the question shown in NoticeQuestionContextActivity and then
 * closes the popup. toId comes from the "mid" field of activity.questionJson and text from its
 * "content" field. firstId is activity.questionId, auditObjectType is "25", and the other ids and
 * media URLs are empty.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;

public class ReportClickListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final PopupWindow window;

    public ReportClickListener(NoticeQuestionContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        // If either questionJson field is missing, getString throws JSONException before
        // startActivity. No report screen opens in that case, but the popup is still dismissed
        // below.
        try {
            intent.putExtra("toId", activity.questionJson.getString("mid").toString());
            intent.putExtra("auditObjectType", "25");
            intent.putExtra("firstId", activity.questionId);
            intent.putExtra("secondId", "");
            intent.putExtra("thirdId", "");
            intent.putExtra("text", activity.questionJson.getString("content").toString());
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        window.dismiss();
    }
}
