/*
 * Loads one page of chat history for a conversation and puts it at the front of the owning
 * LishiChatActivity's message list. runInBackground asks RemoteApi for the page given by the
 * activity's chatTime, pageNumber and pageSize, so those must be set before the task starts.
 * onResult parses the datas array, inserts the rows, collects image URLs for the adapter's tap
 * lookup, refreshes the adapter and moves the list selection.
 */
package app.chat.history;

import com.garvira.fennodex.presentation.view.activity.Contact.LishiChatActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class HistoryLoadTask extends BackgroundTask{

    public final LishiChatActivity activity;
    public final String conversationId;

    public HistoryLoadTask(LishiChatActivity activity, String conversationId) {
        this.activity = activity;
        this.conversationId = conversationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String member = this.conversationId;
        LishiChatActivity activity = this.activity;

        subscriber.onNext(api.getImHistoryRecord(member, activity.chatTime, activity.pageNumber, activity.pageSize));

    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        try {
            // The payload is turned back into text and parsed; a missing datas array throws, and
            // only the log call below still runs.
            JSONObject obj = new JSONObject(result2.data.toString());
            JSONArray datas = obj.getJSONArray("datas");
            this.activity.messages.size();
            if (datas.length() == 0) {
                this.activity.historyAdapter.noMoreHistory = true;
            } else {
                for(int i = 0; i < datas.length(); i++) {
                    JSONObject item = datas.getJSONObject(i);
                    // Calling addFirst for each item reverses the page: datas [m1, m2, m3] leaves
                    // the list front as m3, m2, m1.
                    this.activity.messages.addFirst(item);
                    if (item.getString("msgType").equals("TIMImageElem")) {
                        // Only the URL of the first ImageInfoArray entry is recorded, in the same
                        // http form the adapter compares image taps against.
                        String url = item.getJSONObject("msgContent").getJSONArray("ImageInfoArray").getJSONObject(0).getString("URL").replace("https","http");
                        this.activity.messageIds.add(url);
                    }
                }
                // The adapter gets the activity's messageIds list itself, so URLs added by later
                // pages land in the list it searches.
                this.activity.historyAdapter.imageUrls =  this.activity.messageIds;
                this.activity.historyAdapter.noMoreHistory = false;
            }

            this.activity.historyAdapter.notifyDataSetChanged();
            // While hasMoreData is true the list jumps to its last row and the flag is cleared.
            // Later non-empty pages select index datas.length(): after 20 rows are prepended, row
            // 20 is the row that was on top before.
            if (this.activity.hasMoreData) {

                //显示最底部
                this.activity.historyListView.setSelection( this.activity.historyListView.getCount() - 1);
                this. activity.hasMoreData = false;
            } else if(datas.length() > 0){
                // 将上次加载位置显示在圈内
                this.activity.historyListView.setSelection(datas.length());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppLog.logError("_______onNextonNext________", result2.data.toString());

    }
}
