/*
 * Holds the video activity so that VideoImageTask can close it through the public activity field.
 */
package app.my.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.MyVideoActivity;

import app.chat.base.MessageTask;

public class MyVideoPresenter extends MessageTask {
    public MyVideoActivity activity;
    public MyVideoPresenter(MyVideoActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
