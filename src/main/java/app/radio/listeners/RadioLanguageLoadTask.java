/*
 * Loads the option list for the language or area picker. The background step posts an empty
 * request to the endpoint chosen by selectType and passes on the data's string form. onSuccess
 * rebuilds activity.languageList with a leading no-limit entry followed by every server entry,
 * then reattaches the adapter. A refused request emits null, which onSuccess skips, so the old
 * list stays shown.
 */
package app.radio.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSelectLanguageActivity;

import app.api.RemoteApi;
import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RadioLanguageLoadTask extends BackgroundTask<String> {
    private final RadioSelectLanguageActivity activity;

    public RadioLanguageLoadTask(RadioSelectLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result=null;
        if(activity.selectType.equals("lan")){
            InstanceRegistry.getInstance(RemoteApi.class);
            AccountApi api = ApiManager.getInstance().create(AccountApi.class);
            result= AppHelper.postEmptyRequest(api,"/radio/lang.json");
        }else if(activity.selectType.equals("area")){
            InstanceRegistry.getInstance(RemoteApi.class);
            AccountApi api = ApiManager.getInstance().create(AccountApi.class);
            result=AppHelper.postEmptyRequest(api,"/radio/area.json");
        }
        // Only the payload's string form travels to onSuccess, which parses it as a JSON array.
        subscriber.onNext(result.success?result.data.toString():null);
    }

    @Override
    public void onSuccess(String s) {
        if(StringUtils.isNotEmpty(s)){
            try {
                JSONArray obj=new JSONArray(s);
                // Clearing first makes a reload replace the entries instead of appending to them.
                activity.languageList.clear();
                // first entry stands for "no limit"
                JSONObject item = new JSONObject();
                item.put("name",activity.getString(R.string.nolimit));
                // The id -1 marks the no-limit choice; RadioLanguageItemClickListener copies it
                // like any other id.
                item.put("id","-1");
                activity.languageList.add(item);
                for (int i = 0; i < obj.length(); i++) {
                    JSONObject arr_item = obj.getJSONObject(i);
                    activity.languageList.add(arr_item);
                }
                // The adapter is set again so the list view binds the rebuilt languageList.
                activity.listView.setAdapter(activity.languageAdapter);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

}
