/*
 * Fetches the recommended topics off the main thread and rebuilds the topic chips in
 * EditMyTopActivity's flowProfession layout, one clickable chip per topic. Each chip gets a
 * TopicToggleListener that reaches back through this task to the activity's shared selectedCount
 * and selectedIds. Chips start with no tag, so every chip begins unselected.
 */
package app.profile.language;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.EditMyTopActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TopicListTask extends BackgroundTask {
    public final EditMyTopActivity activity;
    public TopicListTask(EditMyTopActivity activity) {
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber listener) throws Throwable {
        listener.onNext(InstanceRegistry.getInstance(RemoteApi.class).getRecommendTopics(1, Integer.MAX_VALUE));
    }
    @Override
    public void onResult(Object result) {
        HttpResult data = (HttpResult) result;
        if (data.success) {
            try {
                // A missing "datas" array throws here, before the old chips are removed, so they
                // stay. An error later in the loop leaves only the chips added so far.
                JSONArray datas = new JSONObject(data.data.toString()).getJSONArray("datas");
                activity.flowProfession.removeAllViews();
                String language_sp = new PrefsStore(null).get2("language", "").toString();
                // An empty stored language falls back to "zh"; any value other than "zh" then
                // shows the English text.
                if (!StringUtils.isNotEmpty(language_sp)) {
                    language_sp = "zh";
                }

                for (int i = 0; i < datas.length(); i++) {
                    JSONObject jsonObject = datas.getJSONObject(i);
                    View text_b = LayoutInflater.from(activity).inflate(R.layout.text_view_layout, null);
                    TextView text = (TextView) text_b.findViewById(R.id.text_view_layout_s);
                    if (language_sp.equals("zh")) {
                        text.setText(jsonObject.getString("chineseText"));
                    } else {
                        text.setText(jsonObject.getString("englishText"));
                    }
                    text.setBackgroundResource(R.drawable.new_text_vie_bule);
                    text.setTextColor(activity.getResources().getColor(R.color.yellow));
                    // The listener keeps this same JSONObject so it can read the topic's "_id" on
                    // each click.
                    text.setOnClickListener(new TopicToggleListener(this,text,jsonObject));
                    activity.flowProfession.addView(text_b);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
