/*
 * Loads pages of recently played radios for RadioListenedListActivity and fills the activity's
 * item list and its contactList view with them, and saves or unsaves a radio on the server. Paging
 * values come from the activity's page and pageSize fields, and the reply's pageNo is written back
 * to page. The request carries no topic, area or language filters, only the two paging values.
 */
package app.radio.presenter;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.radio.RadioListenedListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.chat.base.MessageTask;
import app.databinding.ContactsBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class RecentlyRadioListPresenter extends MessageTask {
    public RadioListenedListActivity activity;

    public RecentlyRadioListPresenter(RadioListenedListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void loadRecentlyRadioList(){

        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                // Both ints go through AppHelper.appendIntAndStringReturn with an empty suffix
                // before being sent as pageNo and pageSize.
                String pageNumber=AppHelper.appendIntAndStringReturn(new StringBuilder(),activity.page,"");
                String pageSize=AppHelper.appendIntAndStringReturn(new StringBuilder(),activity.pageSize,"");
                HttpApi api = ApiManager.getInstance().getService(AccountApi.class);
                HttpResult result=api.request("/radio/recently/card.json", AppHelper.createTwoEntryMap("pageNo", pageNumber, "pageSize", pageSize));
                String data = null;
                if (result.success) {
                    data = result.data.toString();
                }
                // On a failed request null is emitted, so onResult gets a null msg.
                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object object) {
                String msg = (String) object;

                try {
                    JSONObject json = new JSONObject(msg);
                    // Page 1 from the server clears the rows and attaches the adapter to
                    // contactList again, while other pages append. For example, a second page of 5
                    // datas after 10 rows gives 15.
                    activity.page=json.getInt("pageNo");
                    if(activity.page==1){
                        activity.items.clear();
                        activity.getBinding().contactList.setAdapter(activity.adapter);
                    }
                    activity.adapter.notifyDataSetChanged();
                    JSONArray data = json.getJSONArray("datas");
                    for(int i=0;i<data.length();i++){
                        activity.items.add(data.getJSONObject(i));
                    }
                    // The empty title text is shown only when the accumulated list is empty, not
                    // when a single page comes back empty after earlier ones.
                    if(activity.items.size()==0){
                        activity.getBinding().titleText.setVisibility(View.VISIBLE);
                        activity.getBinding().contactList.setVisibility(View.GONE);
                    }else{
                        activity.getBinding().titleText.setVisibility(View.GONE);
                        activity.getBinding().contactList.setVisibility(View.VISIBLE);
                    }
                    // Load-more is disabled after each parsed reply.
                    activity.getBinding().contactList.setHasMore(false);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppHelper.logErrorMessage("_______",msg,"__________onNext____");

            }
        };
        task.start2();

    }

    /**
     * Calls addRadioCollection when collected is true, otherwise releaseRadioCollection. With no
     * emission and no onResult, the recent list is not refreshed.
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
