/*
 * Fetches the recommended topics and fills SelectTopActivity's flowLayout with one clickable tag
 * per entry of the response's "datas" array. Each tag gets a TopTagToggleListener, which keeps the
 * selection count and id list on the activity. The tag text is the Chinese or English label,
 * depending on the stored language preference.
 */
package app.my.work.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.work.SelectTopActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

public class LoadTopListTask extends BackgroundTask {
    public final SelectTopActivity activity;

    public LoadTopListTask(SelectTopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class)
                .getRecommendTopics(1, Integer.MAX_VALUE);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            try {
                JSONArray items = new JSONObject(httpResult.data.toString()).getJSONArray("datas");
                // Existing tags are removed first so that a repeated load does not duplicate them.
                // If parsing fails later in the loop, the layout keeps only the tags added so far.
                activity.flowLayout.removeAllViews();
                String language = new PrefsStore(null).getValue("language", "").toString();
                // A missing or empty language preference falls back to "zh"; any other value, such
                // as "en", selects englishText.
                if (!StringUtils.isNotEmpty(language)) {
                    language = "zh";
                }
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    View row = LayoutInflater.from(activity).inflate(R.layout.text_view_layout, null);
                    TextView textView = (TextView) row.findViewById(R.id.text_view_layout_s);
                    textView.setText(language.equals("zh") ? item.getString("chineseText") : item.getString("englishText"));
                    // New tags start in the unselected look (new_text_vie_bule background, yellow
                    // text), the same style TopTagToggleListener restores on deselection.
                    textView.setBackgroundResource(R.drawable.new_text_vie_bule);
                    textView.setTextColor(activity.getResources().getColor(R.color.yellow));
                    textView.setOnClickListener(new TopTagToggleListener(this, textView, item));
                    activity.flowLayout.addView(row);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
