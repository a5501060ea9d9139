/*
 * Opens DynamicReportActivity to report one comment in an essay-marking list, then dismisses the
 * dialog. The intent carries the comment's memberId as toId, its id as thirdId and its comment
 * text, plus the adapter's memberKey and currentText as firstId and secondId. It also sends audit
 * type "42" and empty image and audio URLs.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class ReportClickListener implements View.OnClickListener {
   public final EssayMarkingCommentListAdapter adapter;

   public final HashMap map;

    public final AlertDialog dialog;

public ReportClickListener(EssayMarkingCommentListAdapter adapter, HashMap map, AlertDialog dialog) {
    this.adapter = adapter;
    this.map = map;
    this.dialog = dialog;
}

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, DynamicReportActivity.class);
        AppHelper.putMapValueInIntent(map, "memberId", intent, "toId");
        intent.putExtra("auditObjectType","42");
        intent.putExtra("firstId", adapter.memberKey);
        intent.putExtra("secondId", adapter.currentText);
        AppHelper.putMapValueInIntent(map, "id", intent, "thirdId");
        AppHelper.putMapValueInIntent(map, "comment", intent, "text");
        intent.putExtra("imgUrl","");
        intent.putExtra("audioUrl","");
        adapter.context.startActivity(intent);
        dialog.dismiss();
    }
}
