package app.contact.presenters;

import android.app.AlertDialog;
import android.view.View;

import app.main.ui.SwitchOnTask;

/**
 * Confirms the notice dialog: with the "don't remind me" box ticked, the notice about speaking
 * other languages is switched off.
 */
public class SpeakSwitchListener implements View.OnClickListener {
    public final NoticePresenter presenter;
    public final AlertDialog dialog;

    public SpeakSwitchListener(NoticePresenter presenter, AlertDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (!presenter.checked) {
            new SwitchOnTask(presenter.activity, "notiTeacherSpeakOtherLang").start2();
        }
        dialog.dismiss();
    }
}
