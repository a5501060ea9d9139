/*
 * Asks the server whether the language settings are locked and adjusts the language settings
 * screen. When unlocked, it chains a NativeLanguageTask to fill the native-language label;
 * otherwise it hides that label and the edit control.
 */
package app.profile.language;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LanguageStatusTask extends BackgroundTask {
    public final SetLanguageActivity activity;
    public LanguageStatusTask(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber listener) throws Throwable {
        listener.onNext(InstanceRegistry.getInstance(RemoteApi.class).isLangLocked());
    }
    @Override
    public void onResult(Object result) {
        HttpResult data = (HttpResult) result;
        // A failed request leaves the screen untouched.
        if (data.success) {
            // Only the exact text "false" counts as unlocked; any other value, such as "true",
            // hides both views.
            if (data.data.toString().equals("false")) {
                NativeLanguageTask task = new NativeLanguageTask(activity);
                task.start2();
            } else {
                activity.findViewById(R.id.tab_item_backgroud).setVisibility(View.GONE);
                activity.findViewById(R.id.setlan_edit).setVisibility(View.GONE);
            }
        }
    }
}
