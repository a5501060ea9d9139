/*
 * Fetches a personal profile for requestId through RemoteApi, then decides whether to open a
 * prepared Intent or post a notice to the NoticeAdapter's handler. runInBackground passes the
 * whole HttpResult to the subscriber, and onResult casts its argument back to HttpResult. On a
 * successful result, a deleteFlag of exactly "1" posts message 2453 with the
 * imsorrythecontenthasbeendoesnotexist string. Every other successful outcome, including a parse
 * failure, either starts targetIntent when openDirectly is true or posts 2453 with the
 * aboudsdsdsdsdsdsdfdsfsdt string. An unsuccessful result does nothing.
 */
package app.feed.ui;

import android.content.Intent;
import android.os.Message;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import com.garvira.fennodex.R;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ContentCheckRequest extends BackgroundTask {
    public final NoticeAdapter owner;
    public final String requestId;
    /**
     * When true, a usable result opens targetIntent at once; when false, the same outcomes only
     * post a 2453 notice.
     */
    public final boolean openDirectly;
    public final Intent targetIntent;

    public ContentCheckRequest(NoticeAdapter owner, String requestId, boolean openDirectly, Intent targetIntent) {
        this.owner = owner;
        this.requestId = requestId;
        this.openDirectly = openDirectly;
        this.targetIntent = targetIntent;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The result goes on unchecked; success is tested only in onResult.
        HttpResult data = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(requestId);
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        // A failed request falls through with no message and no navigation.
        if (result.success) {
            try {
                // result.data is re-parsed from its string form, and malformed JSON lands in the
                // catch below.
                JSONObject json = new JSONObject(result.data.toString());
                if (json.has("deleteFlag")) {
                    String deleteFlag = json.getString("deleteFlag");
                    // An empty deleteFlag is handled like a missing one: open or notify, depending
                    // on openDirectly.
                    if (StringUtils.isNotEmpty(deleteFlag)) {
                        // Only the exact string "1" counts; for example "0" or "true" both take
                        // the else branch.
                        if (deleteFlag.equals("1")) {

                            Message message = owner.handler.obtainMessage();
                            // Both notice paths use code 2453, so the text in obj is what tells
                            // them apart.
                            message.what = 2453;
                            message.obj = owner.context.getString(R.string.imsorrythecontenthasbeendoesnotexist);
                            owner.handler.sendMessage(message);

                        } else {
                            if (openDirectly) {
                                owner.context.startActivity(targetIntent);
                            } else {
                                Message message = owner.handler.obtainMessage();
                                message.obj = owner.context.getString(R.string.aboudsdsdsdsdsdsdfdsfsdt);
                                message.what = 2453;
                                owner.handler.sendMessage(message);
                            }
                        }
                    } else {
                        if (openDirectly) {
                            owner.context.startActivity(targetIntent);
                        } else {
                            Message message = owner.handler.obtainMessage();
                            message.obj = owner.context.getString(R.string.aboudsdsdsdsdsdsdfdsfsdt);
                            message.what = 2453;
                            owner.handler.sendMessage(message);
                        }
                    }
                } else {
                    if (openDirectly) {
                        owner.context.startActivity(targetIntent);
                    } else {
                        Message message = owner.handler.obtainMessage();
                        message.obj = owner.context.getString(R.string.aboudsdsdsdsdsdsdfdsfsdt);
                        message.what = 2453;
                        owner.handler.sendMessage(message);
                    }
                }
            } catch (JSONException e) {

                // A parse failure still falls back to the openDirectly decision, so a bad payload
                // is not treated as deleted.
                e.printStackTrace();
                if (openDirectly) {
                    owner.context.startActivity(targetIntent);
                } else {
                    Message message = owner.handler.obtainMessage();
                    message.obj = owner.context.getString(R.string.aboudsdsdsdsdsdsdfdsfsdt);
                    message.what = 2453;
                    owner.handler.sendMessage(message);
                }
            }
        }
    }
}
