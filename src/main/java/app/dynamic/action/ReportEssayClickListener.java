/*
 * Opens the report screen for a comment on an essay in the notice view. It uses the same extras as
 * EssayCommentReportClickListener: type 41, the activity's articleId as the first id, and
 * memberId, id and content from the comment map, with empty thread and media slots.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

public class ReportEssayClickListener implements View.OnClickListener {
    public final NociteEssayContextActivity activity;
    public final HashMap data;
    public final AlertDialog dialog;

    public ReportEssayClickListener(NociteEssayContextActivity activity, HashMap data, AlertDialog dialog) {
        this.activity = activity;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, DynamicReportActivity.class);
        AppHelper.putMapValueInIntent(data, "memberId", intent, "toId");
        intent.putExtra("auditObjectType", "41");//类型
        // articleId is read from the activity when the click happens, not when the listener is
        // built.
        intent.putExtra("firstId", activity.articleId);//文章id
        AppHelper.putMapValueInIntent(data, "id", intent, "secondId");
        intent.putExtra("thirdId", "");//空
        AppHelper.putMapValueInIntent(data, "content", intent, "text");
        intent.putExtra("imgUrl", "");//无传空
        intent.putExtra("audioUrl", "");//无传空
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
