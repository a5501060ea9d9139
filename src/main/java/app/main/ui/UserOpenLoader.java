/*
 * Loads a member's info in the background and opens one of two screens with it. runInBackground
 * requests the member using the current token and the stored userId. onResult turns the result's
 * md5 into the avatar URL and passes its fileName on as the name. It starts UserTableActivity when
 * teacher is true, and TeacherKClistActivity with the JSON extra otherwise.
 */
package app.main.ui;

import app.fennodex.main.ui.view.activity.BaseActivity;

import android.content.Intent;
import android.util.Log;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKClistActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.Attachment;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;

import org.json.JSONObject;

import rx.Subscriber;

public class UserOpenLoader extends BackgroundTask {
    public final BaseActivity owner;
    public final JSONObject json;
    public final String tag;
    public final boolean teacher;
    public final String userId;

    public UserOpenLoader(BaseActivity baseActivity, String str, boolean z, String str2, JSONObject jSONObject) {
        // The argument order is (activity, userId, teacher, tag, json).
        this.owner = baseActivity;
        this.userId = str;
        this.teacher = z;
        this.tag = str2;
        this.json = jSONObject;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getToken(), this.userId, true));
    }

    @Override
    public void onResult(Object obj) {
        Attachment attachment = (Attachment) obj;
        Log.e("_______loadInitData______", "___________2_________");
        String imageUrlSafe = MediaFiles.toImageUrlSafe(attachment.md5);
        String str = attachment.fileName;
        if (this.teacher) {
            // This branch uses the extras "mid", "nickname", "avatar" and "tag", and it is the
            // only one that passes the avatar.
            this.owner.startActivity(new Intent(this.owner.getApplicationContext(), UserTableActivity.class).putExtra("mid", this.userId).putExtra("nickname", str).putExtra("avatar", imageUrlSafe).putExtra("tag", this.tag));
            return;
        }
        // The other screen takes different keys: "user_id", "name", "tag" and "j1".
        Intent intent = new Intent(this.owner.getApplicationContext(), TeacherKClistActivity.class);
        intent.putExtra("user_id", this.userId);
        intent.putExtra("name", str);
        intent.putExtra("tag", this.tag);
        // json must be non-null on this branch because toString is called on it; the teacher
        // branch never reads it.
        intent.putExtra("j1", this.json.toString());
        this.owner.startActivity(intent);
    }
}
