/*
 * Checks whether server history exists before the earliest loaded message and shows a matching
 * hint in titleText. runInBackground queries getImHistoryRecord, and onResult parses result.data
 * as JSON and reads its "datas" array. A non-empty array shows a yellow hint made clickable
 * through HistoryClickListener; an empty one shows a grey no-history text.
 */
package app.chat.menu;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.message.ChatMessage;
import app.databinding.ItemFormBinding;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

public class HistoryLoader extends BackgroundTask{
    public final String conversationId;
    public final ChatPresenter presenter;
    public HistoryLoader(ChatPresenter presenter1, String conversationId) {
        presenter = presenter1;
        this.conversationId = conversationId;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = null;
        // The message list must be non-null before start. With messages, the time is the first
        // message's timestamp times 1000 as a string; with none, null is sent as the time.
        if (presenter.activity.messages.size() > 0) {
            ChatMessage historyMsg = presenter.activity.messages.get(0);
            long historyMsgTime = 0;
            if (historyMsg != null) {
                historyMsgTime = historyMsg.message.timestamp() * 1000;
            }
            result = InstanceRegistry.getInstance(RemoteApi.class).getImHistoryRecord(conversationId, historyMsgTime + "", 1, 1);
        } else {
            result = InstanceRegistry.getInstance(RemoteApi.class).getImHistoryRecord(conversationId, null, 1, 1);
        }

        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        try {
            // result.data is reparsed from its toString form; non-JSON text or a missing "datas"
            // key throws JSONException, which is printed and leaves titleText unchanged.
            JSONObject jsonObject = new JSONObject(result.data.toString());
            JSONArray jsonArray = jsonObject.getJSONArray("datas");
            if (jsonArray.length() > 0) {
                presenter.activity.getBinding().titleText.setVisibility(View.VISIBLE);
                presenter.activity.getBinding().titleText.setText(R.string.abodsdfdfdut);
                presenter.activity.getBinding().titleText.setTextColor(presenter.activity.getResources().getColor(R.color.yellow));
                // The listener is set only here; the grey branch keeps whatever listener titleText
                // already had.
                presenter.activity.getBinding().titleText.setOnClickListener(new HistoryClickListener(this));
            } else {
                presenter.activity.getBinding().titleText.setVisibility(View.VISIBLE);
                presenter.activity.getBinding().titleText.setText(R.string.Noearlierchathistory);
                presenter.activity.getBinding().titleText.setTextColor(presenter.activity.getResources().getColor(R.color.text_color_huise));
            }
            AppLog.logError("_______onNextonNext________", result.data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
