package app.contact.presenters;

import com.garvira.fennodex.presentation.view.activity.Contact.ContactFendsActivity;

import app.chat.base.MessageTask;

/**
 * View model of the contact pages (friends, chat rooms, followed).
 */
public class ContactFendsPresenter extends MessageTask {
    public final ContactFendsActivity activity;

    public ContactFendsPresenter(ContactFendsActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
