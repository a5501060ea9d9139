package app.group.topic.item;

import android.os.Handler;

import org.json.JSONObject;

import app.feed.ui.MyCourseAdapter;

/**
 * One course row of MyCourseAdapter: its JSON and the list's handler, which gets 5454 with the
 * row's id when the row is acted on.
 */
public class ChatItemViewModel {
    public final MyCourseAdapter.MyCourseViewHolder holder;
    public final JSONObject json;
    public Handler handler;

    public ChatItemViewModel(MyCourseAdapter.MyCourseViewHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }
}
