/*
 * Loads the languages a user is learning and lists them in UserLearningActivity. runInBackground
 * emits the reply data as a string on success, or null on failure. onResult parses the string as a
 * JSON array, appends each "langName" to activity.learningItems, and sets a new LearningAdapter on
 * activity.listView. An empty array, or a parse that fails, shows the "have not chosen to learn a
 * language" tip instead.
 */
package app.pay.flow;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.UserLearningActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class LearningLanguagesSubscriber extends  BackgroundTask<String>{


    public final UserLearningActivity activity;

    public final String userId;
    public LearningLanguagesSubscriber(UserLearningActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }
    @Override
    public void runInBackground(Subscriber<? super String> subsr) throws Throwable {
        RemoteApi remoteApi= InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult output=remoteApi.getLearnLangList(userId);

            if(output.success){
                String temp=output.data.toString();
                subsr.onNext(temp);
            } else {
                // A failed reply emits null rather than the reply's data.
                subsr.onNext(null);
            }

    }

    @Override
    public void onResult(String output) {
        String temp=output;
        //解析数据
        try {
            JSONArray array=new JSONArray(temp);

            // Items are appended to the existing list, not put in its place, so running this task
            // twice on the same activity lists each language twice.
            if(array.length()>0){
                for(int i=0;i<array.length();i++){
                    activity.learningItems.add(array.getJSONObject(i).getString("langName"));
                }

            } else {
                activity.findViewById(R.id.user_learning_tpis).setVisibility(View.VISIBLE);
                TextView empty= activity.findViewById(R.id.user_learning_tpis);
                empty.setText(activity.getString(R.string.Havenotchosentolearnalanguage));
            }
            // A new adapter is created and set after every successful parse, even when the array
            // is empty. A JSONException skips this step and leaves the earlier adapter in place.
            activity.learningAdapter=activity.new LearningAdapter();
            activity.listView.setAdapter(activity.learningAdapter);
        } catch (JSONException e) {
            // The same tip as for an empty array is shown when the data is not a JSON array or an
            // item has no "langName".
            activity.findViewById(R.id.user_learning_tpis).setVisibility(View.VISIBLE);
            TextView empty= activity.findViewById(R.id.user_learning_tpis);
            empty.setText(activity.getString(R.string.Havenotchosentolearnalanguage));
        }

    }
}
