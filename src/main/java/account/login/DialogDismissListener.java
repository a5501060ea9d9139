/*
 * Click listener that dismisses the AlertDialog it was built with. The SetPasswordPresenter
 * argument is accepted but not stored.
 */
package account.login;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {

        public final AlertDialog dialog;

        public DialogDismissListener(SetPasswordPresenter setPasswordPresenter, AlertDialog dialog) {

            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
