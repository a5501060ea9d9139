/*
 * Opens the report screen for a comment on an essay. The intent gets object type 41, the essay id,
 * and the comment's author id, comment id and content, which are copied from the comment's map.
 * The thread and media slots are left empty, and the dialog closes last.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

public class EssayCommentReportClickListener implements View.OnClickListener {
    public final EssayContextDialogCommmdActivity activity;
    public final HashMap data;
    public final AlertDialog dialog;

    public EssayCommentReportClickListener(EssayContextDialogCommmdActivity activity, HashMap data, AlertDialog dialog) {
        this.activity = activity;
        this.data =data;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        AppHelper.putMapValueInIntent(data, "memberId", intent, "toId");
        intent.putExtra("auditObjectType", "41");//类型
        // The essay id comes from the activity rather than the comment map, so the report ties the
        // comment to the essay now on screen.
        intent.putExtra("firstId", activity.essayId);//文章id
        AppHelper.putMapValueInIntent(data, "id", intent, "secondId");
        intent.putExtra("thirdId", "");//空
        AppHelper.putMapValueInIntent(data, "content", intent, "text");
        intent.putExtra("imgUrl", "");//无传空
        intent.putExtra("audioUrl", "");//无传空
        // startActivity runs before dismiss on the same click, so the dialog closes while the
        // report screen opens.
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
