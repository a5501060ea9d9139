/*
 * Asks the switch-state endpoint whether the course-creation rules tip is on. Unless the answer is
 * "1", it shows the rules dialog. In that dialog, RulesCheckToggleListener flips
 * controller.enabled on each tap of the check image. The confirm button closes the dialog and
 * sends that flag through RulesSwitchRequest.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.view.Window;

import com.garvira.fennodex.R;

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

public class CourseRulesLoader extends BackgroundTask
{
	public final SendKechengPresenter controller;
	
	public CourseRulesLoader(SendKechengPresenter controller)
	{
		this.controller = controller;
	}
	
	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable
	{
		InstanceRegistry.getInstance(RemoteApi.class);
		HttpApi api = ApiManager.getInstance().create(TencentGroupApi.class);
		HashMap<String, Object> map = new HashMap<>();
		// This type key selects which switch is read. RulesSwitchRequest writes the same key.
		map.put("type", "TIPS_CREATE_COURSE_RULE");
		subscriber.onNext(api.request("common/switch_state.json", map));
	}
	
	@Override
	public void onResult(Object obj)
	{
		HttpResult response = (HttpResult) obj;
		// "1" means the rules tip is switched off
		if (response.success && !response.data.toString().equals("1"))
		{
			SendKechengPresenter controller = this.controller;
			AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(controller.activity, R.style.newdialgsss), false);
			Window window = dialog.getWindow();
			window.setContentView(R.layout.kechengguize_caogao_activity);
			// Parses the shared price, which throws NumberFormatException unless it holds an
			// integer. CourseConfigRulesLoader starts this task only after storing that value.
			Integer.parseInt(SendKechengPresenter.price);
			window.findViewById(R.id.asdfefsefdsfdsfds).setOnClickListener(new RulesCheckToggleListener(controller, window));
			window.findViewById(R.id.quxiaos).setOnClickListener(new RulesConfirmListener(controller, dialog));
		}
	}
}
