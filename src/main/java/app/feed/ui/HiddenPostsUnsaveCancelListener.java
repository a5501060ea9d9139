/*
 * Click listener that closes the AlertDialog it was built with and takes no other action.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

    public class HiddenPostsUnsaveCancelListener implements View.OnClickListener {
        public final AlertDialog dialog;

        public HiddenPostsUnsaveCancelListener(HiddenPostsAdapter questionFragment, AlertDialog alertDialog) {
            this.dialog = alertDialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
