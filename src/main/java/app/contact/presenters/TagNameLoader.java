/*
 * Fetches one tag by tagId from the teaching-video tag endpoint on a background subscriber, then
 * turns a successful reply into a tag chip on the result side. The parsed JSON object is appended
 * to the activity's tags list. A gray, black-text view carrying its tagName is then added to the
 * binding's tagLayout, so the list and the layout each grow by one entry per successful call.
 */
package app.contact.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.databinding.TagFlowBinding;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TagNameLoader extends BackgroundTask {

    public final SendTeachingVideoPresenter presenter;
    public final String tagId;

    public TagNameLoader(SendTeachingVideoPresenter presenter, String tagId) {
        this.presenter = presenter;
        this.tagId = tagId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        // The raw HttpResult is emitted unchanged; success and parsing are judged only in
        // onResult.
        subscriber.onNext(api.request("/teaching_video/getTagName.json", params));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result1 = (HttpResult) result;
        // On failure nothing is added, to neither tags nor the layout.
        if (result1.success) {
            AppLog.logError("______rsssrsss___________", AppHelper.newBuilderFrom("__________").append(result1.data.toString()).toString());
            try {
                JSONObject jsonObject = new JSONObject(result1.data.toString());
                // The entry joins tags before the view is built. If "tagName" is missing, the
                // list keeps the object and a chip with no text is still added.
                presenter.activity.tags.add(jsonObject);
                // Inflated with a null parent, so the layout file's root layout attributes are not
                // applied, and addView later gives the chip default params from tagLayout.
                View textView = LayoutInflater.from(presenter.activity).inflate(R.layout.text_view_layout, null);
                TextView text = textView.findViewById(R.id.text_view_layout_s);
                text.setBackgroundResource(R.drawable.gray_text_vie);
                text.setTextColor(presenter.activity.getResources().getColor(R.color.black));
                try {
                    text.setText(jsonObject.getString("tagName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                presenter.activity.getBinding().tagLayout.addView(textView);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
