/*
 * Handles one action from a feed item's popup: it turns the item's dynamictype into a short type
 * name and either asks for confirmation before an unsave or posts the action straight to the host
 * adapter's handler. Both paths build a JSON payload with the item id and the index as strings,
 * and the popup is dismissed afterwards.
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

public class DynamicActionClickListener implements View.OnClickListener {
    public final DynamicFeedAdapter host;
    /**
     * Raw feed item map; it needs non-null dynamictype and id values.
     */
    public final HashMap data;
    public final boolean confirmDelete;
    public final int index;
    public final PopupWindow popup;

    public DynamicActionClickListener(DynamicFeedAdapter host, HashMap data, boolean confirmDelete, int index, PopupWindow popup){
        this.host = host;
        this.data = data;
        this.confirmDelete = confirmDelete;
        this.index = index;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // For example, ARTICLECORRECTION becomes article; any dynamictype not listed below passes
        // through unchanged.
        String dynamicType = data.get("dynamictype").toString();
        String type = dynamicType;
        if (dynamicType.equals("ARTICLECORRECTION")) {
            type = "article";
        }else if (dynamicType.equals("DYNAMIC")) {
            type = "dynamic";
        }else if (dynamicType.equals("TRANSLATION")) {
            type = "traslation";
        }else if (dynamicType.equals("FOLLOWMEREAD")) {
            type = "fmr";
        }else if(dynamicType.equals("QA")){
            type = "qa";
        }else if(dynamicType.equals("TEACHING_VIDEO")){
            type = "teachingVideo";
        }

        // Confirm path: the message, what 973534 with only id and index, is not sent here but
        // handed to MessageSendListener on the queren button, so it carries no type.
        if(confirmDelete){
            final Message msg = host.handler.obtainMessage();
            msg.what = 973534;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id",data.get("id").toString());
                // The index is stored as a string, e.g. index 3 becomes "3".
                jsonObject.put("index", ""+ index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.obj =jsonObject;

            String text = host.context.getString(R.string.Suretounsavethispost);
            AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(host.context, R.style.newdialgsss), false);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.alertdialog_activity);
            ((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
            window.findViewById(R.id.quxiaos).setOnClickListener(new FeedUnsaveCancelClickListener(host, dialog));
            window.findViewById(R.id.queren).setOnClickListener(new MessageSendListener(host, msg, dialog));
        }else{
            final Message msg = host.handler.obtainMessage();
            // Direct path: for example, dynamictype QA at index 3 gives {id, type: qa, index: "3"}
            // under what 97545665.
            msg.what = 97545665;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("id",data.get("id").toString());
                jsonObject.put("type",  type);
                jsonObject.put("index", ""+ index);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            msg.obj =jsonObject;
            host.handler.sendMessage(msg);
        }

        // Runs after both branches, so the popup closes even while the confirmation dialog is
        // showing.
        popup.dismiss();

    }
}
