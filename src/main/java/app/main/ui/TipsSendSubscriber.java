package app.main.ui;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * 查询tips开关并显示提醒
 */
public class TipsSendSubscriber extends BackgroundTask {
	public final TranslateActivity activity;
	public final String tipsKey;

	public TipsSendSubscriber(TranslateActivity activity, String tipsKey) {
		this.activity = activity;
		this.tipsKey = tipsKey;
	}

	@Override
	public void runInBackground(Subscriber sub) throws Throwable {
		RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
		sub.onNext(remote.requestSwitch(tipsKey));
	}

	@Override
	public void onResult(Object result_) {
		HttpResult result = (HttpResult) result_;
		if (result.success) {
			if (result.data.toString().equals("true")) {
				if (tipsKey.equals("TIPS_LEARN_TOGETHER_ONTIME_SEND")) {
					activity.showKnowDialog(activity.getString(R.string.absdsdsdssddfadadfsdfsddfdfadfdfdut), null,tipsKey);
				}else{
					activity.showKnowDialog(activity.getString(R.string.absdsdsdssddfadadfadfdfdut), null,tipsKey);
				}
			}
		}
	}

}
