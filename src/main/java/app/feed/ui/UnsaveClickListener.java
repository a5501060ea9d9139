/*
 * Replaces a post's option popup with an unsave confirmation. The popup closes, then a dialog
 * built through AppHelper.showDialog shows the alertdialog_activity layout. Its cancel button goes
 * to HiddenPostsUnsaveCancelListener and its confirm button goes to DeleteDialogClickListener with
 * the saved position.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

public class UnsaveClickListener implements View.OnClickListener {
    public final HiddenPostsAdapter adapter;
    public final PopupWindow dialog;
    public final int position;

    public UnsaveClickListener(HiddenPostsAdapter adapter, PopupWindow dialog, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        HiddenPostsAdapter listAdapter = adapter;
        String msg = listAdapter.context.getString(R.string.Suretounsavethispost);
        final int pos = position;
        AlertDialog.Builder builder = new AlertDialog.Builder(listAdapter.context);
        // The local dialog hides the popup field of the same name, and only this AlertDialog is
        // passed to the two button listeners.
        final AlertDialog dialog = AppHelper.showDialog(builder, false);
        Window window = dialog.getWindow();
        // setContentView replaces the dialog's default content, so the text and buttons are looked
        // up in the window only afterwards.
        window.setContentView(R.layout.alertdialog_activity);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(msg);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Unsave);
        window.findViewById(R.id.quxiaos).setOnClickListener(new HiddenPostsUnsaveCancelListener(listAdapter, dialog));
        window.findViewById(R.id.queren).setOnClickListener(new DeleteDialogClickListener(listAdapter, pos, dialog));
    }
}
