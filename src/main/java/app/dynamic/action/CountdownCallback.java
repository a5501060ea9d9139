/*
 * Links audio playback to a countdown timer and the play/stop icon on the read-sending screen. The
 * player calls start and stop; each call swaps the icon and starts or ends the timer, which holds
 * the shared progress state.
 */
package app.dynamic.action;

import android.os.CountDownTimer;

import app.databinding.EditProfileBinding;
import app.media.voice.PlayerCallback;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class CountdownCallback implements PlayerCallback {
    public final CountDownTimer timer;
    public final SendReadActivity activity;

    public CountdownCallback(SendReadActivity sendReadActivity, CountDownTimer countDownTimer) {
        this.activity = sendReadActivity;
        this.timer = countDownTimer;
    }

    @Override // app.fennodex.core.PlayerCallback
    public void start() {
        this.activity.getBinding().avatarIcon.setImageResource(R.drawable.stop_bg_green);
        // Playback resumes where the progress bar stands. At zero no seek happens and the audio
        // plays from the beginning.
        if (this.activity.getBinding().progressBar.getProgress() > 0) {
            this.activity.audioPlayer.seekTo(this.activity.getBinding().progressBar.getProgress());
        }
        // The timer starts only after the seek, so its ticks follow the resumed position.
        this.timer.start();
    }

    @Override // app.fennodex.core.PlayerCallback
    public void stop() {
        this.activity.getBinding().avatarIcon.setImageResource(R.drawable.pay_bg_green);
        // onFinish is called directly, so the timer's end handling runs on a manual stop as well.
        // cancel then stops any further ticks.
        this.timer.onFinish();
        this.timer.cancel();
    }
}
