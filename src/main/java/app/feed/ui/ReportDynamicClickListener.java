/*
 * Click listener in a dialog from the translation comment list. It opens DynamicReportActivity for
 * a comment and then closes the dialog. It uses audit object type "37"; the reported member and
 * comment ids come from the row's map through AppHelper.putMapValueInIntent, while firstId and
 * secondId come from the owning adapter's emptyText and userKey fields.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import app.helper.AppHelper;

import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import java.util.HashMap;

    public class ReportDynamicClickListener implements View.OnClickListener {
        public final AlertDialog dialog;
        public final TranslationCommentAdapter owner;
        public final HashMap params;

        public ReportDynamicClickListener(TranslationCommentAdapter host, HashMap hashMap, AlertDialog alertDialog) {
            this.owner = host;
            this.params = hashMap;
            this.dialog = alertDialog;
        }

        public void onClick(View v) {
            Intent intent = new Intent(owner.context, DynamicReportActivity.class);
            // The map's memberId is sent under the extra name toId, and the map's id is sent as
            // thirdId below.
            AppHelper.putMapValueInIntent(params, "memberId", intent, "toId");
            intent.putExtra("auditObjectType", "37");
            intent.putExtra("firstId", owner.emptyText);
            intent.putExtra("secondId", owner.userKey);
            AppHelper.putMapValueInIntent(params, "id", intent, "thirdId");
            // Fields that do not apply to this report are sent as empty strings.
            intent.putExtra("text", "");
            intent.putExtra("imgUrl", "");
            intent.putExtra("audioUrl", "");
            owner.context.startActivity(intent);
            dialog.dismiss();
        }
    }
