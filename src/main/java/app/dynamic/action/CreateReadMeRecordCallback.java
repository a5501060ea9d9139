/*
 * Player callback that keeps the CreateReadMeComments screen in step with audio playback. On start
 * it swaps the play image for a stop image, resumes from the seek bar position and starts the
 * progress timer. On stop it restores the play image and ends the timer.
 */
package app.dynamic.action;

import android.widget.ImageView;

import app.media.voice.PlayerCallback;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;

public class CreateReadMeRecordCallback implements PlayerCallback {
    public CreateReadMeRecordCallback(CreateReadMeComments createReadMeComments) {
        this.comments = createReadMeComments;
    }

    @Override public void start() {
        ((ImageView) this.comments.findViewById(R.id.pay_bg_green)).setImageResource(R.drawable.stop_bg_green);
        // A progress of zero skips the seek, so playback begins from the start of the recording.
        if (this.comments.adapterSeekBar.getProgress() > 0) {
            CreateReadMeComments createReadMeComments = this.comments;
            createReadMeComments.audioPlayer.seekTo(createReadMeComments.adapterSeekBar.getProgress());
        }
        this.comments.adapterProgressTimer.start();
    }

    @Override public void stop() {
        ((ImageView) this.comments.findViewById(R.id.pay_bg_green)).setImageResource(R.drawable.pay_bg_green);
        this.comments.adapterProgressTimer.onFinish();
        this.comments.adapterProgressTimer.cancel();
    }
    
    final CreateReadMeComments comments;
}
