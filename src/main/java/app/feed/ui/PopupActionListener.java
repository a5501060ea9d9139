/*
 * Handles a tap on one entry of a feed item's popup menu by building a handler message that
 * carries the item's "id" and list index as a JSONObject. When the item is saved, a confirmation
 * dialog is shown and the message, with code 973534, is handed to the dialog's confirm listener.
 * When it is not saved, the message, with code 97545665 and type "fmr", is sent to the host's
 * handler at once. The popup is dismissed in both cases.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupActionListener implements View.OnClickListener {
    public final ReadMeFeedAdapter host;
    public final boolean isSaved;
    public final HashMap item;
    public final int index;
    public final PopupWindow popup;

    public PopupActionListener(ReadMeFeedAdapter host, boolean isSaved, HashMap item, int index, PopupWindow popup) {
        this.host = host;
        this.isSaved = isSaved;
        this.item = item;
        this.index = index;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The saved flag is fixed when the listener is built, so it reflects the item's state at
        // the time the popup was opened, not at the time of the tap.
        if (isSaved) {
            Message message = host.handler.obtainMessage();
            message.what = 973534;
            JSONObject jsonObject = new JSONObject();
            try {
                // If the map has no "id" entry, get returns null and toString throws a
                // NullPointerException, which the JSONException catch does not handle.
                jsonObject.put("id", item.get("id").toString());
                // The index is stored as text, so index 3 becomes "3".
                jsonObject.put("index", "" + index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Nothing in this branch sends the message; it only reaches the handler through the
            // confirm button's listener below.
            message.obj = jsonObject;
            String message2 = host.activity.getString(R.string.Suretounsavethispost);
            final AlertDialog builder = AppHelper.showDialog(new AlertDialog.Builder(host.activity), false);
            Window window = builder.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message2);
            window.findViewById(R.id.quxiaos).setOnClickListener(new CloseDialogClickListener(host, builder));
            window.findViewById(R.id.queren).setOnClickListener(new DialogMessageClickListener(host, message, builder));

        } else {
            Message message = host.handler.obtainMessage();
            message.what = 97545665;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", item.get("id").toString());
                jsonObject.put("type", "fmr");
                jsonObject.put("index", "" + index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.obj = jsonObject;
            host.handler.sendMessage(message);
        }
        // This runs right after the dialog is shown or the message is sent, so the popup closes
        // before the user answers the dialog.
        popup.dismiss();
    }
}
