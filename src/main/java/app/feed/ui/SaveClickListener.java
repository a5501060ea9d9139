/*
 * Handles the save/unsave row of a question's popup menu. If the question is already saved, it
 * builds an unsave message (973534) carrying the id and index. It then shows a confirmation
 * dialog, and the message reaches the adapter's handler only through that dialog's confirm
 * listener. If the question is not saved, it builds a save message (97545665) with the id, the
 * type "qa" and the index, and sends it at once. The popup is dismissed in both cases, even while
 * the dialog is still open.
 */
package app.feed.ui;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.helper.AppHelper;

import com.garvira.fennodex.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveClickListener implements View.OnClickListener {
    public final QuestionListAdapter adapter;
    public final boolean saved;
    public final HashMap extras;
    public final int index;
    public final PopupWindow popup;

    public SaveClickListener(QuestionListAdapter adapter, boolean saved, HashMap map, int i, PopupWindow window) {
        this.adapter = adapter;
        this.saved = saved;
        this.extras = map;
        this.index = i;
        this.popup = window;
    }

    @Override
    public void onClick(View v) {
        if (saved) {
            Message message = adapter.handler.obtainMessage();
            message.what = 973534;
            JSONObject json = new JSONObject();
            try {
                // A missing "id" entry throws NullPointerException at toString, which is not
                // caught by the JSONException handler.
                json.put("id", extras.get("id").toString());
                // The index is stored as a string, so index 3 becomes "3".
                json.put("index", index + "");
            } catch (JSONException e) {
                // A JSONException is only printed, and the message is still attached with whatever
                // fields were set.
                e.printStackTrace();
            }
            message.obj = json;

            String text = adapter.context.getString(R.string.Suretounsavethispost);
            AlertDialog dialog = AppHelper.showDialog(
                    new AlertDialog.Builder(adapter.context, R.style.newdialgsss), false);
            Window windows = dialog.getWindow();
            // The dialog's window content is replaced after the dialog has been created by the
            // helper, so the buttons below exist only in this layout.
            windows.setContentView(R.layout.alertdialog_activity);
            ((TextView) windows.findViewById(R.id.alerdialg_text)).setText(text);
            // Cancel closes the dialog and the unsave message is never sent.
            windows.findViewById(R.id.quxiaos).setOnClickListener(new QuestionUnsaveCancelClickListener(adapter, dialog));
            windows.findViewById(R.id.queren).setOnClickListener(new DialogConfirmClickListener(adapter, message, dialog));
        } else {
            Message message = adapter.handler.obtainMessage();
            message.what = 97545665;
            JSONObject json = new JSONObject();
            try {
                json.put("id", extras.get("id").toString());
                json.put("type", "qa");
                json.put("index", index + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.obj = json;
            // Saving needs no confirmation, so this message goes straight to the handler.
            adapter.handler.sendMessage(message);
        }
        popup.dismiss();
    }
}
