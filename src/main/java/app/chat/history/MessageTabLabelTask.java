package app.chat.history;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.MessTabsdActivity;

import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Asks the server how many chat histories there are besides the given peers and shows the count
 * on the "History" tab, as JilvListTask does: "( 5 )", above 99 "( 99+ )", none the plain label.
 */
public class MessageTabLabelTask extends BackgroundTask<String> {
    public final MessTabsdActivity activity;
    public final String exceptConversationGuids;

    public MessageTabLabelTask(MessTabsdActivity activity, String exceptConversationGuids) {
        this.activity = activity;
        this.exceptConversationGuids = exceptConversationGuids;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getImMsgHistory(exceptConversationGuids);
        if (result.success) {
            subscriber.onNext(new JSONObject(result.data.toString()).getString("size"));
        }
    }

    @Override
    public void onResult(String size) {
        TextView label = (TextView) MessTabsdActivity.tabHost.getTabWidget().getChildTabViewAt(1).findViewById(R.id.tab_item_text);
        int count = Integer.parseInt(size);
        String text = activity.getString(R.string.Historyddd);
        if (count > 99) {
            text += "( 99+ )";
        } else if (count > 0) {
            text += "( " + count + " )";
        }
        label.setText(text);
    }
}
