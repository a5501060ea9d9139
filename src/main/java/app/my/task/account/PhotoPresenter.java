/*
 * Holds the photo activity and the position of the shown photo in SpeakLangCache.speakLangs, which
 * the delete listener and task use as an index.
 */
package app.my.task.account;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

import app.chat.base.MessageTask;

public class PhotoPresenter extends MessageTask {
    public int position;
    public PhotoActivity activity;

    public PhotoPresenter(PhotoActivity activity) {
        super(activity);
        this.activity=activity;
    }

}
