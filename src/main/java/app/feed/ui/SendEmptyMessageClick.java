/*
 * Sends the CourseGridAdapter2's handler an empty message with a fixed code when the view is
 * tapped.
 */
package app.feed.ui;

import android.view.View;

public class SendEmptyMessageClick implements View.OnClickListener {
    public final CourseGridAdapter2 adapter;

    public SendEmptyMessageClick(CourseGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.handler.sendEmptyMessage(0x86f2);
    }
}
