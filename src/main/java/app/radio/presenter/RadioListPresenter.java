/*
 * Loads pages of radio cards for RadioListActivity and writes them straight into the activity's
 * item list, adapter and views, and saves or unsaves a radio on the server. The request reads its
 * paging and filter values from public fields of the activity. The reply's pageNo is written back
 * to activity.page, so the activity and this presenter share paging state through those fields.
 * The network call runs in runInBackground, and the JSON reply is applied to the views in
 * onResult.
 */
package app.radio.presenter;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.radio.RadioListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.base.MessageTask;
import app.databinding.RecyclerBaseBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RadioListPresenter extends MessageTask {
    public RadioListActivity activity ;
    public RadioListPresenter(RadioListActivity activity) {
        super(activity);
        this.activity=activity;
    }

    public void loadRadioList(){
        BackgroundTask task = new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                // The activity's page and pageSize ints go through
                // AppHelper.appendIntAndStringReturn with an empty suffix, and the results are
                // sent as the pageNo and pageSize values.
                String pageNumber= AppHelper.appendIntAndStringReturn(new StringBuilder(),activity.page,"");
                String pageSize= AppHelper.appendIntAndStringReturn(new StringBuilder(),activity.pageSize,"");
                String topicValue=activity.filterTopic;
                String areaValue=activity.filterArea;
                String languageValue=activity.filterLanguage;
                HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
                HashMap map = AppHelper.createTwoEntryMap("pageNo", pageNumber, "pageSize", pageSize);
                map.put("languageId", languageValue);
                map.put("areaId", areaValue);
                // The topic filter is sent under the key radioName, next to languageId and areaId.
                map.put("radioName", topicValue);
                HttpResult result = api.request("/radio/card.json", map);
                String data = null;
                if (result.success) {
                    data = result.data.toString();
                }
                // A failed request emits null, and onResult then receives that null as msg.
                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object object) {
                String msg = (String) object;
                try {
                    JSONObject json = new JSONObject(msg);
                            // The server's pageNo, not the one requested, becomes activity.page.
                            // Page 1 means a fresh list: old rows are dropped and the adapter is
                            // attached again, while any later page appends. For example, a reply
                            // with pageNo 2 and 10 datas on top of 10 existing rows leaves 20
                            // rows.
                            activity.page=json.getInt("pageNo");
                            if(activity.page==1){
                                activity.items.clear();
                                activity.getBinding().recyclerView.setAdapter(activity.adapter);
                            }
                        activity.adapter.notifyDataSetChanged();
                        JSONArray data = json.getJSONArray("datas");
                        for(int i=0;i<data.length();i++){
                            activity.items.add(data.getJSONObject(i));
                        }
                    // The empty-state title text replaces the list only when no rows exist at all.
                    // An empty later page after earlier rows keeps the list visible.
                    if( activity.items.size()==0){
                        activity.getBinding().titleText.setVisibility(View.VISIBLE);
                        activity.getBinding().recyclerView.setVisibility(View.GONE);
                    }else{
                        activity.getBinding().titleText.setVisibility(View.GONE);
                        activity.getBinding().recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Load-more is switched off after every successful parse, whatever page came
                    // back.
                    activity.getBinding().recyclerView.setHasMore(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppHelper.logErrorMessage("_______",msg,"__________onNext____");

            }
        };
        task.start2();
    }

    /**
     * Saves the radio on the server when collected is true and removes it when false. Nothing is
     * emitted and onResult is not overridden, so the shown list is not reloaded afterwards.
     */
    public void setRadioCollected(boolean collected, String radioId) {
        BackgroundTask task = new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                if (collected) {
                    InstanceRegistry.getInstance(RemoteApi.class)
                            .addRadioCollection(radioId);
                } else {
                    InstanceRegistry.getInstance(RemoteApi.class).releaseRadioCollection(radioId);
                }

            }
        };
        task.start2();
    }

}
