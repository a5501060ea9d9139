/*
 * Click listener that dismisses the AlertDialog it was built with.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog notifier;

    public DialogDismissClickListener(FavoritesAdapter connectionsActivity, AlertDialog dialog) {
        this.notifier = dialog;
    }

    @Override
    public void onClick(View v) {
        notifier.dismiss();
    }
}
