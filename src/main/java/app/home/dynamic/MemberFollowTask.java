/*
 * Follows or unfollows the author of the current teacher video, then reloads that video's detail
 * so the screen shows the new state.
 */
package app.home.dynamic;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class MemberFollowTask extends BackgroundTask {
    public final TeacherVideoPresenter parent;
    public final boolean follow;
    
    public MemberFollowTask(TeacherVideoPresenter parent, boolean follow) {
        this.parent = parent;
        this.follow = follow;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        // The memberId comes from videoData. A follow value of true calls createLiker and false
        // calls removeLiker; the responses are not checked.
        if (follow) {
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(parent.videoData.getString("memberId"));
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(parent.videoData.getString("memberId"));
        }
        s.onNext(null);
    }
    
    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        try {
            // The reload runs whatever the server answered, since the background step always emits
            // null.
            parent.loadDetail(parent.videoData.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
