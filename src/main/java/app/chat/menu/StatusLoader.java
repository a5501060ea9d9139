/*
 * Fetches the peer's member time text and shows it in the toolbar's valueText. runInBackground
 * passes result.data as a string on success and null otherwise. onResult shows "--:--" for null or
 * empty text.
 */
package app.chat.menu;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.ItemFormBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

public class StatusLoader extends BackgroundTask{
    public final String conversationId;
    public final ChatPresenter presenter;
    public StatusLoader(ChatPresenter presenter, String conversationId) {
        this.presenter = presenter;
        this.conversationId = conversationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getMemberTime(conversationId);
        // On failure result.data is not read at all.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object o) {
        String name = (String) o;
        if (StringUtils.isNotEmpty(name)) {
            presenter.activity.getBinding().valueText.setText(name);
        } else {
            presenter.activity.getBinding().valueText.setText("--:--");
        }
    }
}
