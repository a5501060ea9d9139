/*
 * Opens the report screen for the article shown in NociteEssayContextActivity and then dismisses
 * the popup. It passes userId as toId, articleId as firstId and audit type "40".
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class NociteEssayReportClickListener implements View.OnClickListener {
    private final NociteEssayContextActivity activity;
    private final PopupWindow window;

    public NociteEssayReportClickListener(NociteEssayContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        intent.putExtra("toId", activity.userId);
        // Each report listener sends its own audit type: "40" here, "20" from the dynamic detail
        // screen and "30" from the read-me post.
        intent.putExtra("auditObjectType", "40");
        intent.putExtra("firstId", activity.articleId);
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        activity.startActivity(intent);
        window.dismiss();
    }
}
