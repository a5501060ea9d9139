/*
 * Opens the report screen for the read-me post and then dismisses the dialog. It fills toId from
 * detailMap's "memberId", firstId from the static targetId, the audit type as "30", and the text
 * from the post's text view.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

public class ReadMePostReportClickListener implements View.OnClickListener {
    private final ReadMeContextActivity activity;
    private final AlertDialog dialog;

    public ReadMePostReportClickListener(ReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v){
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        AppHelper.putMapValueInIntent(activity.detailMap, "memberId", intent, "toId");
        intent.putExtra("auditObjectType", "30");
        intent.putExtra("firstId", ReadMeContextActivity.targetId);
        intent.putExtra("secondId", "");
        intent.putExtra("thirdId", "");
        TextView textView = (TextView) activity.findViewById(R.id.read_me_context_text);
        // The text is read from the view at click time, so the report carries whatever is on
        // screen, while the other report listeners send an empty text.
        intent.putExtra("text", textView.getText().toString());
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
