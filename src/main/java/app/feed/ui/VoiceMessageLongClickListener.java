/*
 * On a long press of a chat message, parses the message content as JSON and shows a centered,
 * focusable popup with a delete action. Resend is added only for a message that is not "recieve"
 * and whose status is receive_failure. Resend is wired to PlayFileListener with the parsed JSON,
 * and delete to PopupItemListener with the message. If the content is not valid JSON, the empty
 * catch swallows the error and no popup appears.
 */
package app.feed.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.media.files.ChatConstants;

public class VoiceMessageLongClickListener implements View.OnLongClickListener {
    public final M2mMessageAdapter.ChatMessage item;
    public final M2mMessageAdapter adapter;

    public VoiceMessageLongClickListener(M2mMessageAdapter listAdapter, M2mMessageAdapter.ChatMessage data) {
        this.adapter = listAdapter;
        this.item = data;
    }

    @Override
    public boolean onLongClick(View v) {
        M2mMessageAdapter listAdapter = adapter;
        M2mMessageAdapter.ChatMessage item = this.item;
        try {
            final JSONObject obj = new JSONObject(item.content);
            LayoutInflater layoutInflater = (LayoutInflater)  listAdapter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = layoutInflater.inflate(R.layout.m2mmsg_pop_layout,null);
            final PopupWindow dialog = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable lets the focusable PopupWindow close on a touch outside it.
            dialog.setBackgroundDrawable(new BitmapDrawable());
            // Copy is always hidden. Resend starts hidden and is shown only by the send-side
            // failure check below.
            contentView.findViewById(R.id.m2mmsg_pop_copy).setVisibility(View.GONE);
            contentView.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
            if(item.direction.equals("recieve")){
                contentView.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
            }else{
                if(item.status.equals(ChatConstants.MessageStatus.receive_failure)){
                    contentView.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.VISIBLE);
                }
            }
            contentView.findViewById(R.id.m2mmsg_pop_resend).setOnClickListener(new PlayFileListener(listAdapter,obj,dialog));
            contentView.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new PopupItemListener(listAdapter,item,dialog));
            dialog.setFocusable(true);
            dialog.showAtLocation(v, Gravity.CENTER ,0,0);
        } catch (JSONException e) {
        }
        // Returning false leaves the long press unconsumed, so the view's click handling can still
        // run on release.
        return false;
    }
}
