/*
 * Loads the course language list and the default language, fills the language labels of
 * KechengListActivity, and then starts CategoryTabsLoadTask. onResult parses the data string as an
 * object. defaultLangMap gives the display name, defaultLangCt the count shown in the title,
 * defaultLang the id stored in the static selectedLanguageId, and langList the array kept on the
 * activity. selectedLanguageId must be set before CategoryTabsLoadTask starts, because that task
 * reads it.
 */
package app.course;

import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;

import java.util.HashMap;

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

public class LangListLoadTask extends BackgroundTask {

	public final KechengListActivity	activity;

	public LangListLoadTask(KechengListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		// the remote API is resolved first, the request itself goes through the HTTP service
		InstanceRegistry.getInstance(RemoteApi.class);
		HttpApi httpApi = ApiManager.getInstance().create(TencentGroupApi.class);
		HttpResult httpResult = httpApi.request("/course/courseLangList.json", new HashMap<>());
		subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
	}

	@Override
	public void onResult(Object result) {
		String apireturn = (String) result;
		if (StringUtils.isNotEmpty(apireturn)) {
			AppLog.logError("_____ifStringNULL______", apireturn);
			try {
				JSONObject jsonObject = new JSONObject(apireturn);
				JSONObject obj = jsonObject.getJSONObject("defaultLangMap");
				String language;

				// Any app language other than "zh" falls back to the English texts and the "en"
				// name.
				if (Application.getLanguage().equals("zh")) {
					language = obj.getString("cn");
					((TextView) activity.findViewById(R.id.ledsdsarningdsdss)).setText("学习语言：");
					((TextView) activity.findViewById(R.id.sfefsdfsdfesdfdf)).setText("搜索");
					activity.searchEditText.setHint("课程名称关键字");
				} else {
					language = obj.getString("en");
					((TextView) activity.findViewById(R.id.ledsdsarningdsdss)).setText("Learning:");
					((TextView) activity.findViewById(R.id.sfefsdfsdfesdfdf)).setText("Search");
					activity.searchEditText.setHint("Course name key words");
				}

				KechengListActivity.selectedLanguageName = language;
				TextView table = (TextView) activity.findViewById(R.id.asdfsdfsdfasfsdfdsf);
				table.setText(language);

				String str;
				// Counts under 100 are shown as they are, and anything from 100 up shows as 99+:
				// 42 gives "Name (42)", and 100 gives "Name (99+)".
				if (jsonObject.getInt("defaultLangCt") < 100) {
					str = language + " (" + jsonObject.getString("defaultLangCt") + ")";
				} else {
					str = language + " (99+)";
				}

				TextView titleView = (TextView) activity.findViewById(R.id.title_text);
				// findViewById returns null when the layout has no title_text view, and in that
				// case the title is skipped.
				if (titleView != null) {
					titleView.setText(str);
				}

				KechengListActivity.selectedLanguageId = jsonObject.getString("defaultLang");
				activity.languageList = jsonObject.getJSONArray("langList");

				// This starts only after every field above has parsed, so a JSONException anywhere
				// earlier skips the category load.
				new CategoryTabsLoadTask(activity).start2();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
