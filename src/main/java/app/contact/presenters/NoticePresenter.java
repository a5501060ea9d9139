package app.contact.presenters;

import com.garvira.fennodex.presentation.view.activity.Contact.NoticeActivity;

import app.chat.base.MessageTask;

/**
 * View model of the notice list. checked is the state of the "don't remind me" box of its dialog.
 */
public class NoticePresenter extends MessageTask {
    public final NoticeActivity activity;
    public boolean checked;

    public NoticePresenter(NoticeActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
