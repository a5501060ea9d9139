/*
 * Counts down while cycling a chat message's ImageView through three frames. The drawable set
 * depends on direction: one set when it equals "recieve", the other for any other value. Each tick
 * picks a frame from the whole seconds left, and when the timer ends the view is left on the third
 * frame of its set.
 */
package app.feed.ui;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.garvira.fennodex.R;

public class ImageFrameTimer extends CountDownTimer {

    public final M2mMessageAdapter.ChatMessage chat;
    public final ImageView imageView;

    public ImageFrameTimer(M2mMessageAdapter presenter, long millisInFuture, long countDownInterval, M2mMessageAdapter.ChatMessage chat, ImageView imageView) {
        super(millisInFuture, countDownInterval);
        this.chat = chat;
        this.imageView = imageView;
    }

    @Override
    public void onFinish() {
        if (chat.direction.equals("recieve")) {
            imageView.setImageResource(R.drawable.abr);
        } else {
            imageView.setImageResource(R.drawable.ac_);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left, taken modulo 3, choose the frame: 5600 ms gives 5 % 3 = 2, the third
        // frame, and 4200 ms gives 4 % 3 = 1, the second. With a tick interval under one second,
        // the same frame is set again until the second changes.
        int i = (int) (millisUntilFinished / 1000L) % 3;

        if (i == 0) {
            if (chat.direction.equals("recieve")) {
                imageView.setImageResource(R.drawable.abp);
            } else {
                imageView.setImageResource(R.drawable.ac8);
            }
        }
        if (i == 1) {
            if (chat.direction.equals("recieve")) {
                imageView.setImageResource(R.drawable.abq);
            } else {
                imageView.setImageResource(R.drawable.ac9);
            }
        }
        if (i == 2) {
            if (chat.direction.equals("recieve")) {
                imageView.setImageResource(R.drawable.abr);
            } else {
                imageView.setImageResource(R.drawable.ac_);
            }
        }
    }
}
