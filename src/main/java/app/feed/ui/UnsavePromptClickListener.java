/*
 * Handles the unsave choice in a popup on the favorites screen: it closes the popup, then shows a
 * confirmation dialog with a custom layout. The cancel and confirm buttons each get their own
 * listener. The confirm listener receives the item id and the dialog, so whatever follows
 * confirmation is left to that listener.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

//取消喜欢PopupWindow的点击事件
public class UnsavePromptClickListener implements View.OnClickListener
{
    public final FavoritesAdapter owner;
    public final PopupWindow popup;
    public final int itemId;
    public UnsavePromptClickListener(FavoritesAdapter owner,PopupWindow popup, int itemId)
    {
        this.owner=owner;
        this.popup=popup;
        this.itemId=itemId;
    }
    @Override
    public void onClick(View v)
    {
        popup.dismiss();

        String message=owner.context.getString(R.string.Suretounsavethispost);
        final int itemId=this.itemId;
        FavoritesAdapter owner=this.owner;

        final AlertDialog dialog;
        dialog = AppHelper.showDialog(new AlertDialog.Builder(owner.context),false);
        Window window = dialog.getWindow();
        // The custom layout is set on the dialog's window after AppHelper.showDialog returns, and
        // the message and buttons are then looked up in that window, not in the adapter's views.
        window.setContentView(R.layout.alertdialog_activity);
        TextView msg = (TextView) window.findViewById(R.id.alerdialg_text);
        msg.setText(message);
        TextView yesq = (TextView) window.findViewById(R.id.queren);
        yesq.setText(R.string.Unsave);
        window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissClickListener(owner,dialog));
        window.findViewById(R.id.queren).setOnClickListener(new MessageDialogClickListener(owner,itemId,dialog));
    }
}
