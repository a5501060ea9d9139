/*
 * Wraps a DynamicActivity as a MessageTask and keeps a typed reference, so LikeTask, UnlikeTask
 * and RemoveDynamicTask can reach its dynamics list and adapter.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicActivity;

import app.chat.base.MessageTask;

public class DynamicActivityHolder extends MessageTask {
    public DynamicActivity activity;

    public DynamicActivityHolder(DynamicActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
