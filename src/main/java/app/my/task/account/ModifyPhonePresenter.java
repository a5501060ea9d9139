/*
 * Holds the modify-phone activity for the tasks and helpers that need it as their context.
 */
package app.my.task.account;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyPhoneActivity;

import app.chat.base.MessageTask;

public class ModifyPhonePresenter extends MessageTask{
    public ModifyPhoneActivity activity;
    public ModifyPhonePresenter(ModifyPhoneActivity activity) {
        super(activity);
        this.activity=activity;
    }

}
