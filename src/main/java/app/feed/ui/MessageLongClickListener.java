/*
 * Opens a centered popup menu when a chat message is long-pressed. The menu offers delete and
 * share for every message, and resend only for sent messages whose status is receive_failure. Each
 * action gets a listener that holds the adapter, the message and the popup, so that action can
 * close the popup itself. Copy is always hidden, and returning false leaves the long press
 * unconsumed.
 */
package app.feed.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.helper.AppHelper;
import app.media.files.ChatConstants;

import com.garvira.fennodex.R;

public class MessageLongClickListener implements View.OnLongClickListener {
    public final M2mMessageAdapter.ChatMessage message;
    public final M2mMessageAdapter adapter;

    public MessageLongClickListener(M2mMessageAdapter adapter,final M2mMessageAdapter.ChatMessage message) {
        this.adapter=adapter;
        this.message=message;
    }

    @Override
    public boolean onLongClick(View v) {
        M2mMessageAdapter adapter = this.adapter;
        M2mMessageAdapter.ChatMessage message = this.message;
                    LayoutInflater inflater = (LayoutInflater) adapter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = inflater.inflate(R.layout.m2mmsg_pop_layout, null);
                    final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // The menu starts with resend hidden. Only a message that is not in the
                    // "recieve" direction and has the receive_failure status turns it on.
                    view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
                    if (message.direction.equals("recieve")){
                        view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
                    }else {
                        if (message.status.equals(ChatConstants.MessageStatus.receive_failure)){
                            view.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.VISIBLE);
                        }
                    }
                    // The helper hides the copy entry and returns the view that then gets
                    // ImageSelectClickListener.
                    AppHelper.setChildVisibility(view,R.id.m2mmsg_pop_copy,View.GONE,R.id.m2mmsg_pop_resend).setOnClickListener(new ImageSelectClickListener(adapter, message, popupWindow));
                    view.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new DeletePictureMessageClickListener(adapter,  message,popupWindow));
                    // Both translation entries are made visible, and only number 5 gets a
                    // listener, which is for sharing.
                    AppHelper.setTwoChildVisibilities(view, R.id.m2mmsg_pop_translationss_4, View.VISIBLE, R.id.m2mmsg_pop_translationss_5, View.VISIBLE);
                    view.findViewById(R.id.m2mmsg_pop_translationss_5).setOnClickListener(new ShareYtxListener(adapter, popupWindow, message));
                    // The popup must be made focusable before showAtLocation so that it takes
                    // focus when it opens.
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
               // Returning false tells the framework the long click was not consumed.
               return false;
    }
}
