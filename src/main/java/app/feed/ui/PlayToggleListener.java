/*
 * Toggles playback of a group chat voice message and records the state as a "playing" flag in the
 * message's extra JSON. When the adapter has a listener, a click first marks an unread message as
 * read, both in memory and in the member's stored PGrpMsg row on a background task. It then either
 * stops the host's player and ends the timer, or plays the URL taken from the message content.
 */
package app.feed.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PGrpMsg;
import com.garvira.fennodex.Application;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;
import app.media.voice.VoicePlayer;

public class PlayToggleListener implements View.OnClickListener {
    public final TextView label;
    public final CountDownTimer timer;
    public final GroupChatMessageAdapter host;

    public PlayToggleListener(GroupChatMessageAdapter chatMessageFragment, TextView statusLabel, CountDownTimer audio_timer) {
        this.host = chatMessageFragment;
        this.label = statusLabel;
        this.timer = audio_timer;
    }

    @Override
    public void onClick(View v) {
        label.setVisibility(View.GONE);

        if (host.listener != null) {
            final GroupChatMessageAdapter.ChatMessage message = (GroupChatMessageAdapter.ChatMessage) v.getTag();
            
            if (message.readStatus.equals("un_read")) {
                // The in-memory status changes before the background update, so a second click
                // fails the check above and does not queue another write.
                message.readStatus = "read";
                new BackgroundTask<Void>() {
                    @Override
                    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
                        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
                        Integer id = message.id;
                        // Mark the stored group message as read
                        Dao dao = Repositories.memberRepository(Application.instance.getMemberId()).dao(PGrpMsg.class);
                        PGrpMsg msg = (PGrpMsg) dao.queryForId(id);
                        msg.setConsumStatus("read");
                        msg.setOpertime(new Date());
                        dao.update(msg);
                    }
                }.start2();
            }

            JSONObject extra = (JSONObject) message.extra;
            // A missing extra, or a missing "playing" key, counts as not playing, so the first
            // click starts audio.
            Boolean playing = extra != null ? extra.optBoolean("playing", false) : false;
            
            if (playing) {
                VoicePlayer audioPlayer = host.audioPlayer;
                if (audioPlayer.prepared) {
                    audioPlayer.stop();
                }
                // onFinish is called directly so its end handling runs now; cancel then stops any
                // further ticks.
                timer.onFinish();
                timer.cancel();
            } else {
                String url = null;
                try {
                    JSONObject json = new JSONObject(message.content);
                    // If the content is not JSON or has no "url", url stays null and playAudio is
                    // still called with it.
                    url = json.getString("url");
                } catch (JSONException e) { 
                    e.printStackTrace();
                }
                host.playAudio(url, timer);
            }
            playing = !playing; //State is switched
            try {
                JSONObject extraJson = (JSONObject) message.extra;
                // A message with no extra gets a new JSONObject attached, so the toggled flag is
                // kept for the next click.
                if (extraJson == null) {
                    extraJson = new JSONObject();
                    message.extra = extraJson;
                }
                extraJson.put("playing", playing);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
