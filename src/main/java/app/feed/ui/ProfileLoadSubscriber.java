/*
 * Loads a chat peer's profile in the background and binds it into a message-category row holder.
 * runInBackground posts the peer id as "id" to /member/personal/profile.json and emits the
 * HttpResult, or null, to the subscriber. onResult parses result.data as JSON and sets the avatar
 * image, nickname and online state on the holder's binding. The adapter passed to the constructor
 * is not stored.
 */
package app.feed.ui;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.conversation.Conversation;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class ProfileLoadSubscriber extends BackgroundTask {
    public final Conversation userSource;
    public final MsgCategoryAdapter.CategoryViewHolder callback;

    public ProfileLoadSubscriber(MsgCategoryAdapter adapter, Conversation userSource,  MsgCategoryAdapter.CategoryViewHolder callback) {
        this.userSource = userSource;
        this.callback = callback;
    }

    /**
     * Only NullPointerException is caught here; other failures from the request propagate through
     * the throws clause.
     */
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = null;
        try {
            HttpApi http = ApiManager.getInstance().getApi(AccountApi.class);
            String peer = userSource.getPeer();
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", peer);
            result = http.postResult("/member/personal/profile.json", map);
        } catch (NullPointerException e) {
            // a missing api or peer leaves the result null
        }
        subscriber.onNext(result);
    }

    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        // A null result leaves the holder's current avatar, title and online state untouched.
        if (result != null) {
            try {
                JSONObject obj = new JSONObject(result.data.toString());
                String avatarString = obj.getString("avatar");
                String avatar = "";
                // Values starting with "http", which also covers "https", are used as they are;
                // anything else goes through MediaFiles.toImageUrl.
                if (!avatarString.startsWith("http")) {
                    avatar = MediaFiles.toImageUrl(obj.getString("avatar"));
                } else {
                    avatar = avatarString;
                }

                Glide.with(callback.itemView.getContext()).load(avatar).into(callback.binding.avatar);
                callback.binding.titleText.setText(obj.getString("nickname"));
                // Online only when onlineState is exactly "1"; each other case, including a
                // missing key, sets false so no earlier value stays.
                if (obj.has("onlineState")) {
                    String senderIsonline = obj.getString("onlineState");
                    if (senderIsonline.equals("1")) {
                        callback.binding.avatar.setIfonline(true);
                    } else {
                        callback.binding.avatar.setIfonline(false);
                    }
                } else {
                    callback.binding.avatar.setIfonline(false);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }
}
