package app.main.ui;

import com.garvira.fennodex.presentation.view.activity.MainActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ImLoginSubscriber extends BackgroundTask<String> {

	public final MainActivity activity;
	public final String key;

	public ImLoginSubscriber(MainActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void runInBackground(Subscriber<? super String> sub) throws Throwable {
		RemoteApi remote = InstanceRegistry.getInstance(RemoteApi.class);
		remote.authDevice(key);
	}
}
