package app.contact.presenters;

import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;

/**
 * Holds the contact tab screen for its tasks.
 */
public class ContactActivityPresenter {
    public final ContactActivity activity;

    public ContactActivityPresenter(ContactActivity activity) {
        this.activity = activity;
    }
}
