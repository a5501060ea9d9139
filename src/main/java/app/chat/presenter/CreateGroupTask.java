/*
 * Creates a chat group by posting its name, face URL, introduction and language id to the
 * group-create endpoint in a background step. On success it closes the creation screen, clears the
 * name shared with the name-editing screen and opens the completion screen with the returned data
 * as its id. On failure it reads ErrorInfo from the response body and shows it as a long toast.
 */
package app.chat.presenter;

import android.content.Intent;

import com.garvira.fennodex.presentation.view.activity.Chat.CharEditNameActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateEndActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.fennodex.core.AppUtils2;

public class CreateGroupTask extends BackgroundTask {

    public final CreateChatsPresenter presenter;
    public final String name;
    public final String faceUrl;
    public final String introduction;
    public final String languageId;

    public CreateGroupTask(CreateChatsPresenter presenter, String name, String faceUrl, String introduction, String languageId) {
        this.presenter = presenter;
        this.name = name;
        this.faceUrl = faceUrl;
        this.introduction = introduction;
        this.languageId = languageId;
    }

    @Override
    public void runInBackground(Subscriber res) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        TencentGroupApi api = ApiManager.getInstance().getService(TencentGroupApi.class);
        HashMap map = new HashMap();
        map.put("name", name);
        map.put("faceUrl", faceUrl);
        map.put("introduction", introduction);
        map.put("languageId", languageId);
        // The whole HttpResult is emitted, not a string as in the other tasks here, so onResult
        // casts the result back to HttpResult.
        res.onNext(api.request("/tencent_im/group/create.json", map));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            presenter.activity.finish();
            presenter.activity.dismissProgressDialog();
            // editedName is static, so it is emptied here to keep the next read of it from seeing
            // the name of the group just created.
            CharEditNameActivity.editedName = "";
            presenter.activity.startActivity(new Intent(presenter.activity, CreateEndActivity.class)
                    .putExtra("id", httpResult.data.toString()));

        } else {
            presenter.activity.dismissProgressDialog();
            try {
                // The failure body must be JSON with an ErrorInfo string. If it is not, the
                // exception is only printed and no toast appears, though the progress dialog is
                // already dismissed.
                JSONObject jsonObj = new JSONObject(httpResult.data.toString());
                String errorInfo = jsonObj.getString("ErrorInfo");
                AppUtils2.showLongToastText(errorInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
