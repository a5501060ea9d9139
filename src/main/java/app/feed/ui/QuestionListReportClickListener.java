/*
 * Report menu entry that opens DynamicReportActivity with audit type "25", the question author in
 * "toId" and the question id in "firstId", then dismisses the popup.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class QuestionListReportClickListener implements View.OnClickListener {

    public final QuestionListAdapter owner;
    public final String memberId;
    public final String firstId;
    public final PopupWindow popup;

    public QuestionListReportClickListener(QuestionListAdapter adapter, String memberId, String questionId, PopupWindow popup) {
        this.owner = adapter;
        this.memberId = memberId;
        this.firstId = questionId;
        this.popup = popup;

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, DynamicReportActivity.class);
        intent.putExtra("toId", memberId);
        intent.putExtra("auditObjectType", "25");
        intent.putExtra("firstId", firstId);
        // The second and third ids and the text, image and audio extras go as empty strings, so
        // only the author and the question are named.
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        owner.context.startActivity(intent);
        this.popup.dismiss();

    }
}
