/*
 * Ties the essay sending screen to the MessageTask base and keeps the activity in a public field.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

import app.chat.base.MessageTask;

public class SendEssayPresenter extends MessageTask {

    public Send_Essay_Activity activity;

    public SendEssayPresenter(Send_Essay_Activity activity) {
        super(activity);
        this.activity = activity;
    }

}
