/*
 * Links player start and stop events to the presenter. Start clears recordingStopped, shows the
 * stop cover image and starts the 80 ms countdown timer that drives the seek bar. Stop cancels
 * that timer, shows the play cover image and then calls the timer's onFinish directly.
 */
package app.contact.presenters;

import com.garvira.fennodex.R;

import app.databinding.GridEditBinding;
import app.media.voice.PlayerCallback;

public class RecordingCallback implements PlayerCallback {

    public final VideoUploadPresenter presenter;

    public RecordingCallback(VideoUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        presenter.recordingStopped = false;

        ((GridEditBinding) presenter.activity.getBinding()).coverImage.setImageResource(R.drawable.stop_bg_green);
        presenter.countdownTimer.start();
    }

    @Override
    public void stop() {
        presenter.countdownTimer.cancel();
        ((GridEditBinding) presenter.activity.getBinding()).coverImage.setImageResource(R.drawable.pay_bg_green);
        presenter.countdownTimer.onFinish();
    }
}
