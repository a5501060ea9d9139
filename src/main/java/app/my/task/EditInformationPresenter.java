/*
 * Holds the edit-information activity for the tasks it is given, which reach that activity's
 * binding and fields through the public activity field.
 */
package app.my.task;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;

import app.chat.base.MessageTask;

public class EditInformationPresenter extends MessageTask {
    public EditInformationActivity activity;
    public EditInformationPresenter(EditInformationActivity activity) {
        super(activity);
        this.activity=activity;
    }

}
