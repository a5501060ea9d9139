/*
 * Presenter for the forgot-password screen. Its constructor keeps the activity and immediately
 * starts an AreaCodeLoader, which later fills the activity's cityName and cityCode.
 */
package account.login;

import app.chat.base.MessageTask;

import com.garvira.fennodex.presentation.view.activity.misc.ForgetPwdActivity;

public class ForgetPwdPresenter extends MessageTask {

    public ForgetPwdActivity activity;

    public ForgetPwdPresenter(final ForgetPwdActivity forgetPwdActivity) {
        super(forgetPwdActivity);
        activity = forgetPwdActivity;

        AreaCodeLoader loader = new AreaCodeLoader(this);
        loader.start();
    }

}
