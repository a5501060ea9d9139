/*
 * Background task that submits a translation's text and updates UpdateTanslationActivity with the
 * result. runInBackground posts the activity's translationId and the content to
 * "/trans/translated/create.json" through a DynamicApi created by ApiManager. It holds the
 * RemoteApi singleton's lock during the request. onResult re-allows submitting. On success it
 * hides the keyboard, sets the translation screens' reload flags, shows a toast and finishes. On
 * failure it re-enables the save button and shows the server's data as a toast.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.UpdateTanslationActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.DynamicApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppUtils2;

import java.util.HashMap;

import rx.Subscriber;

    public class SubmitTranslationTask extends BackgroundTask {

        public final UpdateTanslationActivity activity;
        public final String content;

        public SubmitTranslationTask(UpdateTanslationActivity activity, String content) {
            this.activity = activity;
            this.content = content;
        }

        @Override
        public void runInBackground(Subscriber subscriber) throws Throwable {
            RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
            String id = activity.translationId;
            String text = content;
            HttpResult result;
            // Locking the shared RemoteApi instance serializes this request with any other code
            // that synchronizes on the same object.
            synchronized (remoteApi) {
                HttpApi api = ApiManager.getInstance().create(DynamicApi.class);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", id);
                params.put("content", text);
                result = api.request("/trans/translated/create.json", params);
            }
            // The result is emitted only after the lock is released.
            subscriber.onNext(result);
        }

        @Override
        public void onResult(Object result){
            HttpResult result2 = (HttpResult) result;
            // canSubmit is set back to true before success is checked, so a failed submit can be
            // sent again.
            activity.canSubmit = true;
            if (result2.success) {

                AppUtils2.hideKeyboard(activity.translationInput);

                // These static flags are set before finish(), so they are already in place for the
                // translation screens when the user returns to them.
                TranslationContextActivity.firstLoad = true;
                NoticeTranslationContextActivity.needsRefresh = true;
                AppUtils2.showLongToastText(activity.getString(R.string.Sendasuccess));
                activity.finish();
                // isActive is cleared after finish(), which only schedules teardown and does not
                // stop this method.
                UpdateTanslationActivity.isActive = false;

            } else {
                activity.findViewById(R.id.title_layout_save).setEnabled(true);
                // On failure, the server's data field becomes the toast text.
                AppUtils2.showLongToastText(result2.data.toString());
            }
        }
    }
