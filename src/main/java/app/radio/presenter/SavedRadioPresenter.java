/*
 * Loads pages of the user's saved radios for RadioSavedActivity and fills the activity's
 * savedList, savedAdapter and views, including a header image shown only for longer lists. Paging
 * state is shared through the activity's pageNumber field: the request reads it and the reply's
 * pageNo overwrites it. Changing a radio's saved state resets pageNumber to 1 and reloads, so the
 * list is rebuilt from the first page after each change.
 */
package app.radio.presenter;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.radio.RadioSavedActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.base.MessageTask;
import app.databinding.TitledRecyclerBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SavedRadioPresenter extends MessageTask {
    public RadioSavedActivity activity ;

    public SavedRadioPresenter(RadioSavedActivity activity) {
        super(activity);
        this.activity=activity;
    }

    public void loadSavedRadioList(){
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // pageNumber goes through AppHelper.appendIntAndStringReturn with an empty suffix,
                // while pageSize becomes text by string concatenation; for example, 20 becomes
                // "20".
                HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getRadioCollectionCard(
                        AppHelper.appendIntAndStringReturn(new StringBuilder(),activity.pageNumber,""),
                        activity.pageSize+""
                );
                String data = null;
                if (result.success) {
                    data = result.data.toString();
                }
                // A failed request emits null, which onResult receives as msg.
                subscriber.onNext(data);
            }

            @Override
            public void onResult(Object object) {
                String msg = (String) object;
                try {
                    JSONObject json = new JSONObject(msg);
                    // The reply's pageNo decides the mode: 1 clears savedList and attaches
                    // savedAdapter again, and any other value appends. For example, pageNo 1 with
                    // 4 datas leaves exactly 4 rows.
                    activity.pageNumber=json.getInt("pageNo");
                    if(activity.pageNumber==1){
                        activity.   savedList.clear();
                        activity.getBinding().recyclerView.setAdapter(activity.savedAdapter);
                    }
                    activity.savedAdapter.notifyDataSetChanged();
                    JSONArray data = json.getJSONArray("datas");
                    for(int i=0;i<data.length();i++){
                        activity.savedList.add(data.getJSONObject(i));
                    }
                    // With no saved rows, both the header image and the list are hidden and the
                    // empty title text is shown.
                    if(activity.savedList.size()==0){
                        activity.findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
                        activity. getBinding().titleText.setVisibility(View.VISIBLE);
                        activity.   getBinding().recyclerView.setVisibility(View.GONE);
                    }else{
                        // The header image needs at least two rows. With 1 row it stays hidden,
                        // and with 2 or more it is shown.
                        if(activity.savedList.size()>1){
                            activity.findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
                        }else{
                            activity.findViewById(R.id.title_layout_image_view).setVisibility(View.GONE);
                        }
                        activity. getBinding().titleText.setVisibility(View.GONE);
                        activity.   getBinding().recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Load-more is turned off after every parsed reply.
                    activity. getBinding().recyclerView.setHasMore(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppHelper.logErrorMessage("_______",msg,"__________onNext____");

            }
        };
        task.start2();
    }

    /**
     * Saves the radio on the server when collected is true and removes it otherwise, then emits an
     * empty string so that onResult runs.
     */
    public void setRadioCollected(boolean collected, String radioId) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                if (collected) {
                    InstanceRegistry.getInstance(RemoteApi.class)
                            .addRadioCollection(radioId);
                } else {
                    InstanceRegistry.getInstance(RemoteApi.class).releaseRadioCollection(radioId);
                }
                subscriber.onNext("");
            }
            @Override
            public void onResult(Object object) {
                String msg = (String) object;
                // Resetting to page 1 before reloading makes the reply clear the list. For
                // example, removing a radio while 3 pages are shown leaves only the fresh first
                // page.
                activity.pageNumber=1;
                loadSavedRadioList();
            }
        };
        task.start2();
    }

}
