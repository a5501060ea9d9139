/*
 * Presenter that holds a GroupDataActivity for the MessageTask base; LoadGroupCountTask and
 * LoadGroupInfoTask write their results into this activity.
 */
package app.chat.presenter;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.chat.base.MessageTask;

public class GroupDataPresenter extends MessageTask {

    public GroupDataActivity activity;

    public GroupDataPresenter(GroupDataActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
