/*
 * Builds one tab per teaching language on the WeiKaitongKCActivity screen. runInBackground posts
 * to the teaching-language endpoint while holding the RemoteApi lock and hands the HttpResult to
 * onResult. onResult rebuilds the activity's static tabHost from the JSON array, centres the tab
 * strip when there are few tabs, and then restyles the tabs. The static tabHost and the activity's
 * tabWidget must exist before onResult runs.
 */
package app.course;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeiKaitongKCActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.WeikaitongListActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeachingLanguageTabsTask extends BackgroundTask {
    public final WeiKaitongKCActivity activity;

    public TeachingLanguageTabsTask(WeiKaitongKCActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result;
        // Holding the shared RemoteApi instance's lock keeps this request from overlapping other
        // code that locks the same object.
        synchronized (InstanceRegistry.getInstance(RemoteApi.class)) {
            HttpApi appnmtApi = ApiManager.getInstance().getApi(AppointmentApi.class);
            result = appnmtApi.request("/course/my/myCoursesTeachingLanguage.json", new HashMap<>());
        }
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object resultObject) {
        HttpResult result = (HttpResult) resultObject;
        // A failed call leaves the existing tabs in place.
        if (!result.success) {
            return;
        }

        try {

            JSONArray obj = new JSONArray(result.data.toString());
            // Clearing first means a repeated run replaces the tabs rather than adding duplicates.
            WeiKaitongKCActivity.tabHost.clearAllTabs();
            for (int i = 0; i < obj.length(); i++) {
                JSONObject obja = obj.getJSONObject(i);
                TabHost tabHost = WeiKaitongKCActivity.tabHost;
                // The languageId becomes the tab's tag.
                TabHost.TabSpec tabSpec = WeiKaitongKCActivity.tabHost.newTabSpec(obja.getString("languageId"));
                // For example, languageName "English" and ct "3" give the label "English(3)".
                String tabText = obja.getString("languageName") + "(" + obja.getString("ct") + ")";
                View tabView = LayoutInflater.from(this.activity).inflate(R.layout.layout_kechen__tab_items, null);
                ((TextView) tabView.findViewById(R.id.tab_item_text)).setText(tabText);
                // Each tab's content is a WeikaitongListActivity. It receives the languageId, the
                // tab's index i, ct and languageName, so that screen knows which language it
                // lists.
                tabHost.addTab(tabSpec.setIndicator(tabView).setContent(new Intent(this.activity, WeikaitongListActivity.class).putExtra("languageId", obja.getString("languageId")).putExtra("index", i).putExtra("ct", obja.getString("ct")).putExtra("languageName", obja.getString("languageName"))));
            }
            // With fewer than three tabs, the tab strip is centred.
            if (obj.length() < 3) {
                // The new params copy the tab strip's current width and height; only the gravity
                // changes.
                FrameLayout.LayoutParams sublayoutParams = new FrameLayout.LayoutParams(this.activity.tabWidget.getLayoutParams());
                sublayoutParams.gravity = Gravity.CENTER;
                this.activity.tabWidget.setLayoutParams(sublayoutParams);
            }
            // Styling runs after every tab has been added, so all new tabs are styled.
            WeiKaitongKCActivity.updateTabStyles(this.activity);
        } catch (JSONException e) {
            // If an entry is malformed, the loop stops there. Tabs already added remain, and the
            // centring and styling steps are skipped.
            e.printStackTrace();
        }
    }
}
