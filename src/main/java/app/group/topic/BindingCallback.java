package app.group.topic;

import android.os.Handler;

import org.json.JSONObject;

import app.feed.ui.CourseListAdapter;

/**
 * One course row of CourseListAdapter: its JSON and the list's handler, which gets 5454 with the
 * row's id when the row is acted on.
 */
public class BindingCallback {
    public final CourseListAdapter.CourseViewHolder holder;
    public final JSONObject json;
    public Handler handler;

    public BindingCallback(CourseListAdapter.CourseViewHolder holder, JSONObject json) {
        this.holder = holder;
        this.json = json;
    }
}
