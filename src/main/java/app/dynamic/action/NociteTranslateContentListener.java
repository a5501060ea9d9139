/*
 * Dialog button handler that opens NociteEssayContextActivity's translate dialog for the text held
 * in params, then closes the option dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import app.media.files.StringUtils;

import java.util.HashMap;

public class NociteTranslateContentListener implements View.OnClickListener {
        public final NociteEssayContextActivity activity;
        public final HashMap params;
        public final AlertDialog dialog;

        public NociteTranslateContentListener(NociteEssayContextActivity activity, HashMap params, AlertDialog dialog) {
            this.activity = activity;
            this.params = params;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            // A missing "content" key makes toString throw before the dismiss runs.
            String content = params.get("content").toString();
            if (StringUtils.isNotBlank(content)) {
                activity.showTranslateDialog(false, content);
            }
            // Blank or whitespace-only content skips translation, but the dialog is closed in
            // every non-throwing case.
            dialog.dismiss();
        }
    }
