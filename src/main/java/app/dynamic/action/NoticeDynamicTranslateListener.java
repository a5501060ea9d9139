/*
 * Translate button handler that sends the text currently in the priceText view of the activity's
 * binding to showTranslateDialog, then closes the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

import app.databinding.VideoPlayerBinding3;

public class NoticeDynamicTranslateListener implements View.OnClickListener {
        public final NoticeDynamicDetailedActivity activity;
        public final AlertDialog dialog;

        public NoticeDynamicTranslateListener(NoticeDynamicDetailedActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // The text is read from the view at click time and passed without a blank check, so an
            // empty view still reaches showTranslateDialog.
            activity.showTranslateDialog(false, activity.getBinding().priceText.getText().toString());
            dialog.dismiss();
        }
    }
