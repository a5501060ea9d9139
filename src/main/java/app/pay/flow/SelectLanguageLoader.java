/*
 * Loads the teacher language configuration and then builds the language picker on
 * SelectlanguageActivity. handleResult fills the activity's shared lists languageList and
 * selectedLanguages from three places: the response, an optional "list" intent extra and the
 * static languageCodes. Only after that does it create the adapter and the listeners. The list
 * view is set up whether or not the request succeeded, so the picker still opens after a failed
 * fetch.
 */
package app.pay.flow;

import android.util.Log;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.SelectlanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.SelectableListAdapter;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SelectLanguageLoader extends BackgroundTask {

    public final SelectlanguageActivity activity;

    public SelectLanguageLoader(SelectlanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The raw HttpResult is emitted, and handleResult casts it back to HttpResult.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit());
    }

    @Override
    public void handleResult(Object value) {
        HttpResult result = (HttpResult) value;
        if (result.success) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result.data.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("current_applying_teach_lang");
                // Only languageList is cleared. selectedLanguages keeps what it held and gains
                // entries from every source below, so a name can appear more than once.
                activity.languageList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Languages still being applied for go into both lists, while those in
                    // current_teach_lang below are only marked selected.
                    activity.languageList.add(jsonArray.getJSONObject(i).getString("langName"));
                    activity.selectedLanguages.add(jsonArray.getJSONObject(i).getString("langName"));
                }
                JSONArray jsonArray2 = jsonObject.getJSONArray("current_teach_lang");
                for (int i = 0; i < jsonArray2.length(); i++) {
                    activity.selectedLanguages.add(jsonArray2.getJSONObject(i).getString("langName"));
                }
            } catch (JSONException e) {
                // A parse error stops filling at that point, and the lists keep what was added
                // before it.
                e.printStackTrace();
            }
        } else {
            // On failure the server's data is shown as the toast text.
            AppUtils2.showLongToastText(result.data.toString());
        }
        // Only when the tag is "AuditTeacherActivity" are the languages from the "list" extra, a
        // JSON array of objects with langName, also marked selected.
        if (StringUtils.isNotEmpty(activity.tag)
                && activity.tag.equals("AuditTeacherActivity")) {
            String list = activity.getIntent().getStringExtra("list");
            if (StringUtils.isNotEmpty(list)) {
                JSONArray jsonArray;
                JSONObject jlanguage;
                try {
                    jsonArray = new JSONArray(list);
                    Log.e("_____jsonArray_____", jsonArray.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jlanguage = jsonArray.getJSONObject(i);
                        activity.selectedLanguages.add(jlanguage.getString("langName"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        activity.setTitle(R.string.Selectthelanguage);
        activity.listView = activity.findViewById(R.id.professor_recysview);

        // The static languageCodes are added to selectedLanguages last, after the server data and
        // intent data.
        for (int i = 0; i < SelectlanguageActivity.languageCodes.size(); i++) {
            activity.selectedLanguages.add(SelectlanguageActivity.languageCodes.get(i));
        }

        // The adapter is built only after every source has been added to selectedLanguages.
        activity.adapter = new SelectableListAdapter(activity.allLanguages, activity.selectedLanguages, activity);
        activity.listView.setAdapter(activity.adapter);
        activity.findViewById(R.id.title_layout_save).setOnClickListener(new LanguageSelectClickListener(activity));
        activity.selectedIndex = SelectlanguageActivity.languageNames.size();

        activity.listView.setOnItemClickListener(new LanguageItemClickListener(activity));
    }
}
