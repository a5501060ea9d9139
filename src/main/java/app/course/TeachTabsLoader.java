/*
 * Builds the language tabs of TeachKechengActivity from the server. runInBackground fetches the
 * course languages for activity.id, and onResult adds one tab per entry to the static tabHost.
 * Each tab is tagged with its languageId, labelled with name and count, and hosts
 * TeacherKechengListActivity for that id and language. Once all tabs exist, it styles them, stores
 * the TabWidget on the activity, centres it when there are few tabs and installs
 * TeachTabChangeListener.
 */
package app.course;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeachKechengActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKechengListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

// Background task to load tab info (language and count for course)
public class TeachTabsLoader extends BackgroundTask {
    public final TeachKechengActivity activity;

    public TeachTabsLoader(TeachKechengActivity activity) {
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getUserCoursesLanguage(activity.id);
        // A failed request emits null, so no tabs are added.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        if (StringUtils.isNotEmpty(response)) {
            AppLog.logError("_____ifStringNULL______", response);
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Label example: languageName English with ct 5 gives English(5).
                    String tabTitle = obj.getString("languageName") + "(" + obj.getString("ct") + ")";

                    TabHost tabHost = TeachKechengActivity.tabHost;
                    // The tag is the languageId, which TeachTabChangeListener later passes back to
                    // setCurrentTabByTag.
                    TabHost.TabSpec spec = tabHost.newTabSpec(obj.getString("languageId"));

                    View tabView = LayoutInflater.from(activity).inflate(R.layout.layout_kechen__tab_items, null);
                    TextView textView = (TextView) tabView.findViewById(R.id.tab_item_text);
                    textView.setText(tabTitle);
                    spec.setIndicator(tabView);

                    // Each tab's content is an Intent, so each tab hosts its own
                    // TeacherKechengListActivity started with the same id and that tab's
                    // languageId.
                    spec.setContent(new Intent(activity, TeacherKechengListActivity.class)
                            .putExtra("id", activity.id)
                            .putExtra("languageId", obj.getString("languageId")));

                    tabHost.addTab(spec);
                }

                TeachKechengActivity.updateTabStyles(activity);
                activity.tabWidget = TeachKechengActivity.tabHost.getTabWidget();

                // Fewer than three tabs get centred layout params copied from the current ones;
                // three or more keep the existing layout.
                if (array.length() < 3) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(activity.tabWidget.getLayoutParams());
                    params.gravity = Gravity.CENTER;
                    activity.tabWidget.setLayoutParams(params);
                }

                // The listener is installed after the tabs are added, and it receives this loader
                // so it can reach the activity.
                TeachKechengActivity.tabHost.setOnTabChangedListener(new TeachTabChangeListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
