/*
 * Builds a centered popup from m2mmsg_pop_layout on a long click of a message's text, with buttons
 * that act on that message through the owning M2mMessageAdapter. The text is captured once, at
 * long-click time, and handed to the copy, resend and delete-popup actions; the delete-message
 * action gets the ChatMessage itself. Every action listener also receives the window so it can
 * close it. Received messages hide the resend button and one option, and sent messages show both.
 */
package app.feed.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;

public class PopupLongClickListener implements View.OnLongClickListener {
    public final M2mMessageAdapter owner;

    public final TextView textView;

    public final M2mMessageAdapter.ChatMessage info;

    public PopupLongClickListener(final M2mMessageAdapter owner, final TextView textView, M2mMessageAdapter.ChatMessage info) {
        this.owner=owner;
        this.textView=textView;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View view) {
        String text = textView.getText().toString();
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so owner.activity
        // must be non-null when the long click happens.
        View popupView = ((LayoutInflater) owner.activity.getSystemService("layout_inflater"))
                .inflate(R.layout.m2mmsg_pop_layout, null);
        PopupWindow window = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that the focusable window can be dismissed by touching
        // outside it on older platform versions.
        window.setBackgroundDrawable(new BitmapDrawable());
        // Only the exact direction value "recieve" counts as received; any other value takes the
        // sent branch.
        if (info.direction.equals("recieve")) {
            // no resend for received messages
            AppHelper.setTwoChildVisibilities(popupView, R.id.m2mmsg_pop_resend, View.GONE, R.id.m2mmsg_pop_translationss_3, View.GONE);
        } else {
            AppHelper.setTwoChildVisibilities(popupView, R.id.m2mmsg_pop_translationss_3, View.VISIBLE, R.id.m2mmsg_pop_resend, View.VISIBLE);
        }
        AppHelper.setTwoChildVisibilities(popupView, R.id.m2mmsg_pop_translationss, View.VISIBLE, R.id.m2mmsg_pop_translationss_1, View.VISIBLE);
        // setChildVisibility returns a view, and that view receives the listener that gets the
        // captured text.
        AppHelper.setChildVisibility(popupView, R.id.m2mmsg_pop_translationss_2, View.VISIBLE, R.id.m2mmsg_pop_translationss)
                .setOnClickListener(new DeletePopupClickListener(owner, text, window));
        popupView.findViewById(R.id.m2mmsg_pop_copy).setOnClickListener(new CopyTextClick(owner, text, window));
        popupView.findViewById(R.id.m2mmsg_pop_resend).setOnClickListener(new PopupActionClickListener(owner, text, window));
        popupView.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new DeleteTextMessageClickListener(owner, info, window));
        AppHelper.setTwoChildVisibilities(popupView, R.id.m2mmsg_pop_translationss_4, View.VISIBLE, R.id.m2mmsg_pop_translationss_5, View.VISIBLE);
        popupView.findViewById(R.id.m2mmsg_pop_translationss_5).setOnClickListener(new YtxUrlClickListener(owner, window));
        window.setFocusable(true);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Returning false leaves the long click unconsumed, even though the popup is already
        // shown.
        return false;
    }
}
