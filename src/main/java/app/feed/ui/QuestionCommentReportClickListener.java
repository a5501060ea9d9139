/*
 * Opens DynamicReportActivity for one question comment, then closes its dialog. The intent gets
 * audit object type 27, the owner's firstId and secondId, empty image and audio urls, and three
 * values taken from the params map by key.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import app.helper.AppHelper;

import java.util.HashMap;

public class QuestionCommentReportClickListener implements View.OnClickListener {
        public final QuestionCommentAdapter owner;
        public final HashMap params;
        public final AlertDialog dialog;

        public QuestionCommentReportClickListener(QuestionCommentAdapter owner, HashMap params, AlertDialog dialog) {
            this.owner = owner;
            this.params = params;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(owner.context, DynamicReportActivity.class);
            // Each helper call gets the params map, a map key and an intent extra name: memberId
            // to toId, id to thirdId, comment to text.
            AppHelper.putMapValueInIntent(params, "memberId", intent, "toId");
            intent.putExtra("auditObjectType", "27");
            intent.putExtra("firstId", owner.firstId);
            intent.putExtra("secondId", owner.secondId);
            AppHelper.putMapValueInIntent(params, "id", intent, "thirdId");
            AppHelper.putMapValueInIntent(params, "comment", intent, "text");
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            // The activity starts before the dialog is dismissed.
            owner.context.startActivity(intent);
            dialog.dismiss();
        }
    }
