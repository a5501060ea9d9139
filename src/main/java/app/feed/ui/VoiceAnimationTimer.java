/*
 * Animates a voice message icon during a countdown by cycling through three frames on each tick,
 * with one frame set for received messages and another for sent ones. When the countdown ends, the
 * last frame of the set is left showing.
 */
package app.feed.ui;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.garvira.fennodex.R;

public class VoiceAnimationTimer extends CountDownTimer {
    public final GroupChatMessageAdapter.ChatMessage state;
    public final ImageView imageView;

    public VoiceAnimationTimer(GroupChatMessageAdapter owner, long millisInFuture,
                               long countDownInterval, GroupChatMessageAdapter.ChatMessage state, ImageView imageView) {
        super(millisInFuture, countDownInterval);

        this.state = state;
        this.imageView = imageView;
    }

    @Override
    public void onFinish() {
        // On finish the icon is set to the same frame as tick value 2. Any direction other than
        // the exact string "recieve" uses the sent frames.
        if (state.direction.equals("recieve")) {
            imageView.setImageResource(R.drawable.abr);
        } else {
            imageView.setImageResource(R.drawable.ac_);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The frame is chosen from whole seconds left modulo 3: 5 seconds left gives 2, 4 gives 1
        // and 3 gives 0. The icon therefore changes once per second when the tick interval is one
        // second or less.
        int value = (int) (millisUntilFinished / 1000) % 3;
        if (value == 0) {
            if (state.direction.equals("recieve")) {
                imageView.setImageResource(R.drawable.abp);
            } else {
                imageView.setImageResource(R.drawable.ac8);
            }
        }
        if (value == 1) {
            if (state.direction.equals("recieve")) {
                imageView.setImageResource(R.drawable.abq);
            } else {
                imageView.setImageResource(R.drawable.ac9);
            }
        }
        if (value == 2) {
            if (state.direction.equals("recieve")) {
                imageView.setImageResource(R.drawable.abr);
            } else {
                imageView.setImageResource(R.drawable.ac_);
            }
        }
    }

}
