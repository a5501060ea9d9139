/*
 * Holds the translation sending screen and an enabled flag that TranslationInviteSubscriber clears
 * while publishing and sets again when the result arrives.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;

import app.chat.base.MessageTask;

public class TranslationPresenter extends MessageTask {

    public boolean enabled = true;
    public SendTandlation_Activity activity;

    public TranslationPresenter(SendTandlation_Activity activity) {
        super(activity);
        this.activity = activity;
    }

}
