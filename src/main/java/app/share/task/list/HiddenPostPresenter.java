/*
 * Links a HiddenbyyouActivity to the hidden-post tasks, which reach its items, adapter, page
 * counters and view binding through the public activity field.
 */
package app.share.task.list;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.HiddenbyyouActivity;

import app.chat.base.MessageTask;

public class HiddenPostPresenter extends MessageTask {

    public HiddenbyyouActivity activity;

    public HiddenPostPresenter(HiddenbyyouActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
