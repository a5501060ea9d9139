/*
 * Fetches the detail record behind a shared item, choosing the remote endpoint by share type, then
 * builds a JSON card payload from it and stores that on the presenter. runInBackground emits the
 * response data as a string, or null when the request is not successful. onResult closes the
 * activity's progress dialog, adds the sender's name, avatar, type and inviter fields, and writes
 * presenter.payload. A JSON parse failure is only printed and leaves payload as it was.
 */
package app.chat.message2;

import com.garvira.fennodex.Application;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.fennodex.core.ConfigHolder;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ShareDataTask extends BackgroundTask {
    public final SharingPresenter presenter;
    public final String shareType;
    public final String shareId;

    public ShareDataTask(SharingPresenter presenter, String shareType, String shareId) {
        this.presenter = presenter;
        this.shareType = shareType;
        this.shareId = shareId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult res = null;
        // Type keys are matched exactly as written, including "traslation" and "dramevia";
        // "readAloud" and "matchinvite" both call getContestDetail with the current member id.
        if (shareType.equals("dynamic")) {
            res = InstanceRegistry.getInstance(RemoteApi.class).getDynamicDetail(shareId, "");
        } else if (shareType.equals("fmr")) {
            res = InstanceRegistry.getInstance(RemoteApi.class).getFmReadPage(1, 1, shareId, "", "");
        } else if (shareType.equals("article")) {
            res = InstanceRegistry.getInstance(RemoteApi.class).queryArticles("1", "1", shareId, "");
        } else if (shareType.equals("qa")) {
            res = InstanceRegistry.getInstance(RemoteApi.class).getQaCard("1", "1", shareId, "");
        } else if (shareType.equals("traslation")) {
            res = InstanceRegistry.getInstance(RemoteApi.class).getTransCard(1, 1, shareId, "", "");
        } else if (shareType.equals("readAloud")){

            res = InstanceRegistry.getInstance(RemoteApi.class).getContestDetail(shareId, Application.instance2.getMemberId());
        }else if (shareType.equals("matchinvite")){

            res = InstanceRegistry.getInstance(RemoteApi.class).getContestDetail(shareId, Application.instance2.getMemberId());
        } else if (shareType.equals("dramevia")) {

            res = InstanceRegistry.getInstance(RemoteApi.class).getVideoDetail(shareId);
        }else if (shareType.equals("teachingVideo")) {

            res = InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoDetail(shareId);
        }

        // Only the data field reaches onResult, in its toString form; the success flag becomes the
        // difference between a string and null.
        if (res.success) subscriber.onNext(res.data.toString());
        else subscriber.onNext(null);
    }

    @Override
    public void onResult(Object o) {

        String payload = (String) o;
        presenter.activity.dismissProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(payload);
            // Nickname and avatar are read from the "user_info" preferences store, with an empty
            // string passed as the default.
            jsonObject.put("username", new PrefsStore("user_info").get2("nickname", "").toString());
            jsonObject.put("useravatar", new PrefsStore("user_info").get2("avatar", "").toString());
            jsonObject.put("type", shareType);
            jsonObject.put("invite_name", ConfigHolder.getInstance().userName);
            jsonObject.put("invite_id", ConfigHolder.getInstance().userId);
            // Both contest-based types get empty memberPractice and winners strings, which replace
            // any values the contest detail returned under those keys.
            if (shareType.equals("readAloud")) {
                jsonObject.put("memberPractice", "");
                jsonObject.put("winners","");
            }else if (shareType.equals("matchinvite")) {
                jsonObject.put("memberPractice", "");
                jsonObject.put("winners","");
            }
            presenter.payload = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
