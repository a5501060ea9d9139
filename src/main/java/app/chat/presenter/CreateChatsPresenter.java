/*
 * Presenter that ties a CreateChatsActivity to the MessageTask base and keeps a typed reference
 * that the group create and update tasks use.
 */
package app.chat.presenter;

import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;

import app.chat.base.MessageTask;

public class CreateChatsPresenter extends MessageTask {

    public CreateChatsActivity activity;

    public CreateChatsPresenter(CreateChatsActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
