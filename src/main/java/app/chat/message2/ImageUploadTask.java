/*
 * Uploads one compressed image as a Base64 data URI, then sends its URL as a chat message.
 * ChatPresenter.uploadImages creates one task per file. runInBackground posts to
 * /chat/uploadImgBase64 and emits the response data, or null on failure. onResult reads "url" and
 * calls parent.sendMessage with type "1", which reloads the conversation.
 */
package app.chat.message2;

import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ImageUploadTask extends BackgroundTask {

    public final ChatPresenter parent;
    public final String fileType;
    public final String base64Data;

    public ImageUploadTask(ChatPresenter parent, String fileType, String base64Data) {
        this.parent = parent;
        this.fileType = fileType;
        this.base64Data = base64Data;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String token = MainActivity.pendingAction;
        Log.e("_______tokentoken______", base64Data + "___1_______");
        HttpApi httpApi = ApiManager.withToken(token).create(AccountApi.class);
        // The body holds a single base64Data field of the form data:image/<type>;base64,<data>,
        // e.g. data:image/png;base64,... for a png file.
        HashMap<String, Object> map = new HashMap<>();
        // "jpg" files are sent with the "jpeg" MIME subtype
        map.put("base64Data", AppHelper.concatFourStrings("data:image/", fileType.equals("jpg") ? "jpeg" : fileType, ";base64,", base64Data));
        HttpResult rs = httpApi.post("/chat/uploadImgBase64", map);
        String data=null;
        if(rs.success){
            data=rs.data.toString();

        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object obj) {
        String response= (String) obj;
        android.util.Log.e("___onNextonNextonNext______", response);
        try {
            // The target is read when the upload finishes, so the image goes to whichever
            // conversation the activity holds at that moment.
            JSONObject urlObj = new JSONObject(response);
            parent.sendMessage(parent.activity.targetId, urlObj.getString("url"), "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
