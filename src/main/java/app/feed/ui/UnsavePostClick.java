/*
 * Handles one popup action on an essay in one of two ways chosen by showRemove, then dismisses the
 * popup. With showRemove set, it prepares an unsave message holding the post id and list index and
 * shows a confirmation dialog whose confirm button receives that message, so nothing reaches the
 * handler until the user confirms. Otherwise it sends a message at once with the id, the type
 * "article" and the index. In both cases obj is a JSONObject with the index stored as a string.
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

public class UnsavePostClick implements View.OnClickListener {
    public final EssayAdapter adapter;
    public final boolean showRemove;
    public final HashMap data;
    public final int index;
    public final PopupWindow popup;

    public UnsavePostClick(EssayAdapter adapter, boolean showRemove, HashMap data, int index, PopupWindow window) {
        this.adapter = adapter;
        this.showRemove = showRemove;
        this.data = data;
        this.index = index;
        this.popup = window;
    }

    @Override
    public void onClick(View view) {
        if (showRemove) {

            // Obtained now but not sent here; it is handed to ConfirmMessageClickListener together
            // with the dialog.
            Message message = adapter.handler.obtainMessage();
            message.what = 0xedade;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", data.get("id").toString());
                // The index is stored as text, so position 3 becomes "3".
                jsonObject.put("index", index + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.obj = jsonObject;

            String text = adapter.activity.getString(R.string.Suretounsavethispost);
            // Builds the dialog with the newdialgsss style, then puts the custom layout into its
            // window.
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(adapter.activity, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
            // The cancel and confirm buttons both get the dialog, so either listener can close it.
            window.findViewById(R.id.quxiaos).setOnClickListener(new EssayDismissDialogClickListener(adapter, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new ConfirmMessageClickListener(adapter, message, dialog));

        } else {

            // No confirmation here: the message goes to the handler straight away.
            Message message = adapter.handler.obtainMessage();
            message.what = 0x5d06dc1;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id", data.get("id").toString());
                jsonObject.put("type", "article");
                jsonObject.put("index", index + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.obj = jsonObject;
            adapter.handler.sendMessage(message);
        }
        // Runs on both branches; in the confirm branch the popup closes while the confirmation
        // dialog stays open.
        popup.dismiss();
    }
}
