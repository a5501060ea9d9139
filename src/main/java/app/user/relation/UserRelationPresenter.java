/*
 * Fetches the relationship between the signed-in user and a viewed user and shows it on
 * IntroductionActivity's follow and friend buttons. loadRelation calls getPersonalRelationship and
 * passes the response data, or null, to onResult. onResult stores three flags and sets the button
 * texts. The follow, unfollow, delete and invite tasks call loadRelation after their requests, so
 * these flags and texts end up matching the server.
 */
package app.user.relation;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.databinding.MainBinding;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class UserRelationPresenter extends MessageTask {
    /**
     * These flags are written only by loadRelation's onResult, and they keep their previous values
     * when parsing fails.
     */
    public boolean isFollowing;
    public boolean isFriend;
    public boolean hasSentInvite;
    public IntroductionActivity activity;

    public UserRelationPresenter(IntroductionActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadRelation(String userId) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String recommend = null;
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                // userId is captured from loadRelation's parameter, so each call queries the user
                // it was given.
                HttpResult r = remoteApi.getPersonalRelationship(userId);
                if (r.success)
                    recommend = r.data.toString();
                subscriber.onNext(recommend);
            }

            @Override
            public void onResult(Object result) {
                String recommend = (String) result;
                try {
                    JSONObject jsonObject = new JSONObject(recommend);
                    // 当前登录用户是否浏览用户的粉丝
                    isFollowing = jsonObject.getBoolean("likeShip");
                    if (isFollowing) {
                        activity.getBinding().followButton.setText(R.string.canFocuson);
                    } else {
                        activity.getBinding().followButton.setText(R.string.Follow);
                    }
                    //当前登录用户是否有Myself好友
                    isFriend = jsonObject.getBoolean("friendShip");
                    if (isFriend) {
                        activity.getBinding().friendButton.setText(R.string.deletebuddy);
                    } else {
                        activity.getBinding().friendButton.setText(R.string.Addbuddy);
                    }
                    //当前登录用户是否有向用户发送过友关系申请
                    hasSentInvite = jsonObject.getBoolean("isSendFriendInvitation");
                    // This check runs last, so a pending invitation overrides the friend text:
                    // with likeShip false, friendShip false and isSendFriendInvitation true, the
                    // friend button ends as Requested.
                    if (hasSentInvite) {
                        activity.getBinding().friendButton.setText(R.string.Requested);
                    }
                } catch (JSONException e) {
                }
                AppLog.logError("__rs___", recommend);
            }
        }.start2();
    }
}
