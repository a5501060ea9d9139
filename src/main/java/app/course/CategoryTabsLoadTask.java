/*
 * Loads the course categories for the selected language and rebuilds the tabs of the shared static
 * KechengListActivity.tabHost, one tab per category. runInBackground posts languageId and
 * needShowAllCategory to the category endpoint and emits the data string, or null on failure.
 * onResult parses it as a JSON array, clears all tabs, then adds each tab with an inflated label
 * view and an intent for KechengListFreamnetActivity that carries the category id. After the loop
 * it recolours the tabs, stores the tab widget on the activity and installs a
 * CategoryTabChangeListener. LangListLoadTask starts this task after it sets selectedLanguageId.
 */
package app.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListFreamnetActivity;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.TencentGroupApi;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

public class CategoryTabsLoadTask extends BackgroundTask {

	public final KechengListActivity activity;

	public CategoryTabsLoadTask(KechengListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		// the remote API is resolved first, the request itself goes through the HTTP service
		InstanceRegistry.getInstance(RemoteApi.class);
		String languageId = KechengListActivity.selectedLanguageId;
		HttpApi httpApi = ApiManager.getInstance().create(TencentGroupApi.class);
		HashMap map = new HashMap();
		map.put("languageId", languageId);
		map.put("needShowAllCategory", Boolean.TRUE);
		HttpResult httpResult = httpApi.request("/course/courseCategoryList.json", map);
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		if (StringUtils.isNotEmpty(apireturn)) {
			AppLog.logError("_____ifStringNULL______", apireturn);
			try {
				JSONArray jsonArray = new JSONArray(apireturn);
				// Clearing first means a reload replaces the tabs rather than appending to them.
				// If an entry fails to parse partway through, the tabs added before it stay.
				KechengListActivity.tabHost.clearAllTabs();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					Bundle bundle = new Bundle();
					bundle.putString("id", obj.getString("id"));
					bundle.putString("courseCategoryNameCn", obj.getString("courseCategoryNameCn"));

					String cateName;
					// The label text follows the app language: "zh" uses courseCategoryNameCn, and
					// any other value uses courseCategoryNameEn.
					if (Application.getLanguage().equals("zh")) {
						cateName = obj.getString("courseCategoryNameCn");
					} else {
						cateName = obj.getString("courseCategoryNameEn");
					}

					int ct = obj.getJSONObject("extendMap").getInt("ct");
					// Counts above 100 show as 99+, so ct 150 gives "(99+)" while ct 100 gives
					// "(100)". Both branches below build the same label, and only an empty id
					// drops the count, e.g. "  Music" instead of "  Music(12)".
					String count = ct > 100 ? "99+" : ct + "";
					String cNames;
					if (ct > 100) {
						if (StringUtils.isNotEmpty(obj.getString("id"))) {
							cNames = "  " + cateName + "(" + count + ")";
						} else {
							cNames = "  " + cateName;
						}
					} else {
						if (StringUtils.isNotEmpty(obj.getString("id"))) {
							cNames = "  " + cateName + "(" + count + ")";
						} else {
							cNames = "  " + cateName;
						}
					}

					// The tag is the category id, which is the tabId that
					// CategoryTabChangeListener receives.
					TabHost.TabSpec addItem = KechengListActivity.tabHost.newTabSpec(obj.getString("id"));
					View itemView = LayoutInflater.from(activity).inflate(R.layout.layout_kechen__tab_items, null);
					TextView name = (TextView) itemView.findViewById(R.id.tab_item_text);
					name.setText(cNames);

					KechengListActivity.tabHost.addTab(addItem.setIndicator(itemView).setContent(new Intent(activity, KechengListFreamnetActivity.class).putExtra("id", obj.getString("id"))));
				}

				KechengListActivity.updateTabColors(activity);
				activity.tabWidget = KechengListActivity.tabHost.getTabWidget();
				KechengListActivity.tabHost.setOnTabChangedListener(new CategoryTabChangeListener(this));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
