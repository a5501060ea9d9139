/*
 * Fetches the member's learning languages and shows them in LearninglanguageActivity's list.
 * runInBackground reduces the HttpResult to its data string, or "" on failure, so onResult does
 * nothing when the request failed. onResult replaces activity.languages with each entry's langName
 * and saves them under "learnLangs" in the "user_info" prefs. It then switches between the list
 * view and the empty-state view and installs a new LearningLanguageAdapter.
 */
package app.evaluation.practice;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class LearnLanguagesLoader extends BackgroundTask {

    public final LearninglanguageActivity activity;

    public LearnLanguagesLoader(LearninglanguageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        HttpResult res = InstanceRegistry.get(RemoteApi.class).getLearnLangList("");
        // A failed request and an empty data string both become "", and both skip all UI updates.
        String response = res.success ? res.data.toString() : "";
        sub.onNext(response);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        if (StringUtils.isNotEmpty(response)) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // Cleared before refilling, so a repeated load does not duplicate entries.
                activity.languages.clear();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        activity.languages.add(jsonArray.getJSONObject(i).getString("langName"));
                    }
                }
                if (activity.languages.size() != 0) {
                    PrefsStore shredPreferences = new PrefsStore("user_info");
                    // Stores the list's toString form; the empty branch writes "[]" itself.
                    shredPreferences.put("learnLangs", activity.languages.toString());
                    activity.findViewById(R.id.lieanrlaguae_view).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.lenar_languaeg).setVisibility(View.GONE);
                } else {
                    PrefsStore shredPreferences = new PrefsStore("user_info");
                    shredPreferences.put("learnLangs", "[]");
                    activity.findViewById(R.id.lieanrlaguae_view).setVisibility(View.GONE);
                    activity.findViewById(R.id.lenar_languaeg).setVisibility(View.VISIBLE);
                }
                // The adapter is rebuilt after languages is filled, so it sees the new entries;
                // the inner class needs the activity as its outer instance.
                activity.adapter = activity.new LearningLanguageAdapter();
                activity.listView.setAdapter(activity.adapter);

            } catch (JSONException e) {
                // Parse errors are swallowed. Views and prefs stay unchanged, though languages may
                // already have been cleared.
                ;
            }

        }

    }

}
