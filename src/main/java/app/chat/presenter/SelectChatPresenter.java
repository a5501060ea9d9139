/*
 * Presenter for the chat selection screen that only keeps a typed reference to its activity,
 * alongside the one passed to MessageTask.
 */
package app.chat.presenter;

import com.garvira.fennodex.presentation.view.activity.Chat.SelectChatActivity;

import app.chat.base.MessageTask;

public class SelectChatPresenter extends MessageTask {

    public SelectChatActivity activity;

    public SelectChatPresenter(SelectChatActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
