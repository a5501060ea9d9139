/*
 * Holds the photo editing activity, whose binding and canSubmit flag are used by the upload
 * listener and the publish task.
 */
package app.my.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.PhotoEditingActivity;

import app.chat.base.MessageTask;

public class PhotoEditingPresenter extends MessageTask {
    public PhotoEditingActivity activity;
    public PhotoEditingPresenter(PhotoEditingActivity activity) {
        super(activity);
        this.activity=activity;
    }

}
