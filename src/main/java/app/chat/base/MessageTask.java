/*
 * Abstract BaseTask that holds a BaseActivity reference in a field named message;
 * MainStartupHelper passes null.
 */
package app.chat.base;

import app.group.topic.BaseTask;
import app.fennodex.main.ui.view.activity.BaseActivity;

public abstract class MessageTask extends BaseTask {
    public BaseActivity message;

    public MessageTask(BaseActivity message) {
        this.message = message;
    }
}
