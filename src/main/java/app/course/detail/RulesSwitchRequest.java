/*
 * Sends the rules-tip choice for the TIPS_CREATE_COURSE_RULE type. agreed true calls switch_on,
 * and false calls switch_off, both with the same single-entry map. The flag is copied when the
 * request is built, so later toggles cannot change a request already made. Nothing on screen
 * changes on either outcome.
 */
package app.course.detail;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import rx.Subscriber;

public class RulesSwitchRequest extends BackgroundTask
{
	public final boolean agreed;
	
	public RulesSwitchRequest(SendKechengPresenter controller, boolean on)
	{
		agreed = on;
	}
	
	
	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable
	{
		InstanceRegistry.getInstance(RemoteApi.class);
		boolean agreed = this.agreed;
		HttpApi api = ApiManager.getInstance().create(TencentGroupApi.class);
		HashMap map = AppHelper.createSingleEntryMap("type", "TIPS_CREATE_COURSE_RULE");
		subscriber.onNext(agreed ? api.request("common/switch_on.json", map) : api.request("common/switch_off.json", map));
	}
	
	@Override
	public void onResult(Object obj)
	{
		HttpResult response = (HttpResult) obj;
		boolean success = response.success;
	}
}
