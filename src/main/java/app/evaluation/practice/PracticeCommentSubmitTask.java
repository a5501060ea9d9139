/*
 * Second step after a practice comment is saved: it sends a comment notification, then refreshes
 * the detail screen. PracticeSubmitTask creates it with itself as parent and supplies the comment
 * id, content and stars. The target id and name come from activity.draftContent and draftTitle,
 * which PracticeDetailLoader fills from rid and rNickname, so the detail must have loaded first.
 */
package app.evaluation.practice;

import com.garvira.fennodex.Application;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import org.json.JSONObject;

import rx.Subscriber;

public class PracticeCommentSubmitTask extends BackgroundTask<Void> {

    public final PracticeSubmitTask parent;

    public PracticeCommentSubmitTask(PracticeSubmitTask parent){
        super();
        this.parent = parent;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> sub) throws Throwable {
        JSONObject json2 = new JSONObject();
        json2.put("id", parent.commentId);
        json2.put("comment", parent.content);
        // Sender id comes from the app instance and the nickname from the "user_info" prefs, which
        // gives "" when no nickname is stored.
        json2.put("s_id", Application.mInstance.getMemberId());
        PrefsStore shredPreferences = new PrefsStore("user_info");
        json2.put("s_name", shredPreferences.get2("nickname", "").toString());
        json2.put("stars",parent.stars);
        // 这个是评论对象的Id
        json2.put("t_id", parent.activity.draftContent);
        json2.put("t_name", parent.activity.draftTitle);
        // draftContent is used both as the recipient of sendCommentsMessage and as t_id inside the
        // payload.
        InstanceRegistry.get(NotificationService.class).sendCommentsMessage(parent.activity.draftContent, json2.toString());
    }

    @Override
    public void onSuccess2() {
        // Clears the input, then starts a new PracticeDetailLoader for the same comment id so the
        // rated state is redrawn.
        parent.activity.inputText.setText("");
        new PracticeDetailLoader(parent.activity, parent.commentId).start2();
    }

}
