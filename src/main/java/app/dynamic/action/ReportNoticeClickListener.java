/*
 * Opens the report screen for a whole dynamic rather than a comment. The intent gets type 20, the
 * activity's memberId as the reported user, the static dynamicId as the first id, and the text of
 * the binding's priceText view. The comment and media slots are empty.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.databinding.VideoPlayerBinding3;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class ReportNoticeClickListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final AlertDialog dialog;

    public ReportNoticeClickListener(NoticeDynamicDetailedActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        intent.putExtra("toId", activity.memberId);//被举报用户的id
        intent.putExtra("auditObjectType", "20");//类型
        intent.putExtra("firstId", NoticeDynamicDetailedActivity.dynamicId);//动态id
        intent.putExtra("secondId", "");//评论id
        intent.putExtra("thirdId", "");//空
        // The report text is read from the view at click time, so it is whatever the view shows at
        // that moment.
        intent.putExtra("text", activity.getBinding().priceText.getText().toString());
        intent.putExtra("imgUrl", "");//无传空
        intent.putExtra("audioUrl", "");//无传空
        activity.startActivity(intent);
        dialog.dismiss();

    }
}
