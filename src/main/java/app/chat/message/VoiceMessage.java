package app.chat.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import app.media.player.AudioPlayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * A voice message: a recorded file and its length in seconds. Tapping the bubble plays it.
 */
public class VoiceMessage extends ChatMessage {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    public VoiceMessage(long seconds, String path) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(seconds);
        message.addElement(elem);
    }

    @Override
    public SpannableStringBuilder getSummary(float textSize) {
        return new SpannableStringBuilder(getDisplayText());
    }

    @Override
    public String getDisplayText() {
        return ((TIMSoundElem) message.getElement(0)).getDuration() + "\"";
    }

    @Override
    public View getContentView(Context context) {
        View view = super.getContentView(context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AudioPlayer.instance.play(new FileInputStream(((TIMSoundElem) message.getElement(0)).getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        return view;
    }
}
