/*
 * Presenter that binds a CustomerChatActivity to the MessageTask base; SendMessageTask takes one
 * of these in its constructor.
 */
package app.chat.presenter;

import com.garvira.fennodex.presentation.view.activity.Chat.CustomerChatActivity;

import app.chat.base.MessageTask;

public class CustomerChatPresenter extends MessageTask {

    public CustomerChatActivity activity;

    public CustomerChatPresenter(CustomerChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
