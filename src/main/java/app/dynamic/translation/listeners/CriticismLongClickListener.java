/*
 * Long-press handler for a criticism entry that opens an options dialog built from
 * dynamic_dialog_activity, with copy, delete and report actions. Each action gets its own
 * listener, which receives the activity, the dialog and, for copy and report, the entry JSON. The
 * delete controls are hidden unless the entry's "memberId" equals
 * Application.instance2.getMemberId().
 */
package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity.DetailCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CriticismLongClickListener implements View.OnLongClickListener {
        public final DetailCallback criticismEntry;
        public final JSONObject itemJson;

        public CriticismLongClickListener(DetailCallback criticismEntry, JSONObject itemJson) {
            this.criticismEntry = criticismEntry;
            this.itemJson = itemJson;
        }

        @Override
        public boolean onLongClick(View v) {
            TranslationcriticismActivity activity = this.criticismEntry.activity;
            JSONObject item = this.itemJson;

            // setContentView is called on the window only after show(), so the custom layout
            // replaces whatever the dialog created when shown.
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dynamic_dialog_activity);
            View translate = window.findViewById(R.id.translationss);
            translate.setOnClickListener(new CopyContentClickListener(activity, item, dialog));
            try {
                // If "memberId" is missing, the exception is only printed and the delete controls
                // stay visible.
                String memberId2 = item.getString("memberId").toString();
                String userId = Application.instance2.getMemberId();
                if (!memberId2.equals(userId)) {
                    window.findViewById(R.id.delete).setVisibility(View.GONE);
                    window.findViewById(R.id.delete_view).setVisibility(View.GONE);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The delete listener is attached even when the button is hidden. A GONE view receives
            // no clicks, so for other members' entries it never fires.
            View delete = window.findViewById(R.id.delete);
            delete.setOnClickListener(new CriticismDeleteTranslationClickListener(activity, dialog));
            View translationReport = window.findViewById(R.id.delete_report);
            translationReport.setOnClickListener(new TranslationReportClickListener(activity, item, dialog));
            // Returning false tells the framework the long press was not consumed.
            return false;
        }
    }
