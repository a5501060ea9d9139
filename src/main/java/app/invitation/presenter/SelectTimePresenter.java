/*
 * Holds the SelectTimeTabActivity whose dayLists and setupTimeTable TimetableParseTask uses. The
 * MessageTask base receives the same activity.
 */
package app.invitation.presenter;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectTimeTabActivity;

import app.chat.base.MessageTask;

public class SelectTimePresenter extends MessageTask {

    public SelectTimeTabActivity activity;

    public SelectTimePresenter(SelectTimeTabActivity _activity) {

        super(_activity);
        activity = _activity;
    }

}
