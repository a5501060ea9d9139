package app.main.ui;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class UnreadCountSubscriber extends BackgroundTask {
	public final MainActivity activity;

	public UnreadCountSubscriber(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
		subscriber.onNext(remoteApi.getWeekAppointmentRedPoint());
	}

	@Override
	public void onResult(Object result) {
		HttpResult httpResult = (HttpResult) result;
		// 获取失败
		if (!httpResult.success) {
			return;
		}
		String text = httpResult.data.toString();
		if (!StringUtils.hasText(text)) {
			return;
		}
		int unreadCount = Integer.parseInt(text);
		TextView unreadCountText = (TextView) AppHelper.findTabChildTabView(MainActivity.tabHost, 1, R.id.txtMsgTip);
		if (unreadCount > 0) {
			unreadCountText.setVisibility(View.VISIBLE);
		} else {
			unreadCountText.setVisibility(View.INVISIBLE);
		}
	}
}
