/*
 * Opens MyTimelineActivity from the sharing screen with the share payload, target id and type as
 * the str_context, id and type extras. Unlike the friend and chat room buttons, it checks no view
 * model flag, so every tap opens the screen.
 */
package app.shares.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.shares.MyTimelineActivity;
import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.chat.message2.SharingPresenter;

public class OpenTimelineClickListener implements View.OnClickListener {
    private final SharingChannelsActivity activity;

    public OpenTimelineClickListener(SharingChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyTimelineActivity.class);
        intent.putExtra("str_context",activity.getViewModel().payload);
        intent.putExtra("id", activity.targetId);
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
