/*
 * Handles a tap on a voice message in a chat list. It hides a hint view, marks an unread message
 * as read both in memory and in the local message table, then either stops the current playback or
 * starts playing the message's audio URL. Whether a message is playing is kept as a "playing" flag
 * in the message's extraData JSON, and each tap flips it, so the next tap does the opposite.
 * Playback goes through the owning adapter's audioPlayer and playVoice, and the countdown timer is
 * passed along so it can be finished and cancelled on stop.
 */
package app.feed.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import com.j256.ormlite.dao.Dao;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PM2mMsg;
import com.garvira.fennodex.Application;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

    public class AudioPlayClickListener implements View.OnClickListener {
        public final CountDownTimer timer;
        public final TextView hintView;
        public final M2mMessageAdapter owner;

        public AudioPlayClickListener(M2mMessageAdapter chatRoomActivity, TextView textView, CountDownTimer countDownTimer) {
            this.owner = chatRoomActivity;
            this.hintView = textView;
            this.timer = countDownTimer;
        }

        @Override
        public void onClick(View view) {
            // The hint is hidden on every tap, even when the owner has no callback.
            hintView.setVisibility(View.GONE);
            if (owner.callback != null) {
                // The row view's tag must hold the ChatMessage for this row.
                M2mMessageAdapter.ChatMessage chatMessage = (M2mMessageAdapter.ChatMessage) view.getTag();
                if (chatMessage.readStatus.equals("un_read")) {
                    // The in-memory status changes at once, so a second tap does not queue another
                    // database write.
                    chatMessage.readStatus = "read";
                    // Store the read state of the message in the local database
                    new BackgroundTask<Void>() {
                        public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
                            InstanceRegistry.getInstance(NotificationService.class);
                            Integer id = chatMessage.id;
                            // The DAO comes from the repository of the current member id, and the
                            // row is found by the message's id.
                            Dao dao = Repositories.memberRepository(Application.instance.getMemberId()).dao(PM2mMsg.class);
                            PM2mMsg msg = (PM2mMsg) dao.queryForId(id);
                            msg.setConsumStatus("read");
                            msg.setOpertime(new Date());
                            dao.update(msg);
                        }
                    }.start2();
                }
                JSONObject msgJSON = (JSONObject) chatMessage.extraData;
                // Missing extraData counts as not playing.
                Boolean playing = false;
                if (msgJSON != null) {
                    playing = msgJSON.optBoolean("playing", false);
                }

                if (playing) {
                    // The player is stopped only if it reports itself prepared, but the timer is
                    // finished and cancelled in every case.
                    if (owner.audioPlayer.prepared) {
                        owner.audioPlayer.stop();
                    }
                    // onFinish is called directly before cancel, so its finish handling runs even
                    // though the countdown never reached zero.
                    timer.onFinish();
                    timer.cancel();
                } else {
                    String url = null;
                    // If the content is not JSON or has no url, url stays null and playVoice
                    // receives null.
                    try {
                        JSONObject json = new JSONObject(chatMessage.content);
                        url = json.getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    owner.playVoice(url, timer);
                }

                try {
                    // extraData is read again and created if absent, so the flag is stored even
                    // for a message that had none.
                    msgJSON = (JSONObject) chatMessage.extraData;
                    if (msgJSON == null) {
                        msgJSON = new JSONObject();
                        chatMessage.extraData = msgJSON;
                    }
                    // The stored value is the opposite of what was read above; for example a
                    // missing or false flag becomes true once playback starts.
                    msgJSON.put("playing", !playing);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }
