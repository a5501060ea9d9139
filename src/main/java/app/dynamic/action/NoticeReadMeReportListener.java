/*
 * Opens DynamicReportActivity for the item currently shown on a NoticeReadMeContextActivity. The
 * intent carries audit type "30", the static mainId as firstId, and the visible text. The
 * remaining ids and the image and audio URLs are sent as empty strings. The report screen is
 * started before the dialog is dismissed.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import app.helper.AppHelper;

public class NoticeReadMeReportListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;
    public final AlertDialog dialog;

    public NoticeReadMeReportListener(NoticeReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(activity, DynamicReportActivity.class);
        // AppHelper copies detailMap's "memberId" into the intent under the key "toId".
        AppHelper.putMapValueInIntent(activity.detailMap,"memberId",mIntent,"toId");
        mIntent.putExtra("auditObjectType", "30");
        mIntent.putExtra("firstId", NoticeReadMeContextActivity.mainId);
        mIntent.putExtra("secondId", "");
        mIntent.putExtra("thirdId", "");
        // The reported text is read from the displayed TextView, so it is whatever
        // read_me_context_text shows at click time.
        TextView textView = this.activity.findViewById(R.id.read_me_context_text);
        mIntent.putExtra("text", textView.getText().toString());
        mIntent.putExtra("imgUrl", "");
        mIntent.putExtra("audioUrl", "");
        activity.startActivity(mIntent);
        dialog.dismiss();
    }
}
