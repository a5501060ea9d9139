package app.fennodex.main.presentation.presenter.topic;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.ui.base.BaseActivity;
import rx.Subscriber;

/**
 * Loads the post of a chat topic and hands the screen, as onResult("getData"), the topic message
 * the chat cards read ("msg": the post detail with its type and the proposing member's name and
 * avatar) and the post author's id ("user_id").
 */
public class TopicLoadTask extends BackgroundTask {
    public final TopicService service;
    public final String type, id;
    public final BaseActivity activity;

    public TopicLoadTask(TopicService service, String type, String id, BaseActivity activity) {
        this.service = service;
        this.type = type;
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = service.loadPost(type, id);
        if (!result.success) {
            return;
        }
        JSONObject msg = new JSONObject(result.data.toString());
        JSONArray datas = msg.optJSONArray("datas");
        JSONObject post = datas != null && datas.length() > 0 ? datas.getJSONObject(0) : msg;
        PrefsStore user = new PrefsStore("user_info");
        msg.put("type", type);
        msg.put("username", user.get2("nickname", "").toString());
        msg.put("useravatar", user.get2("avatar", "").toString());
        HashMap<String, Object> params = new HashMap<>();
        params.put("msg", msg.toString());
        params.put("user_id", post.has("memberId") ? post.optString("memberId") : post.optString("mid"));
        subscriber.onNext(params);
    }

    @Override
    public void onResult(Object params) {
        activity.onResult("getData", (HashMap) params);
    }
}
