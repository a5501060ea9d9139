/*
 * Fetches the answer cards for the current teaching video, filtered by type and language, and
 * shows at most six of them in the comment list. The background step passes type, language and the
 * video id to the API. The result step parses the datas array and fills an adapter wired to the
 * parent's message handler and the activity id. It then toggles the empty view, the list, the
 * view-all link and the bottom divider.
 */
package app.home.dynamic;

import android.view.View;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.TeachingVideoPostAdapter;
import app.media.files.BackgroundTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CommentsLoadTask extends BackgroundTask {
    
    public final TeacherVideoPresenter parent;
    public final String type;
    public final String language;
    
    public CommentsLoadTask(TeacherVideoPresenter parent, String type, String language) {
        this.parent = parent;
        this.type = type;
        this.language = language;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoAnswerCard(type, language, parent.videoData.getString("id"));
        s.onNext(r);
    }
    
    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        // A failed request leaves every view as it was. A missing key or malformed data ends the
        // update where it occurs.
        try {
            if (r.success) {
                JSONObject d = new JSONObject(r.data.toString());
                
                JSONArray datas = d.getJSONArray("datas");
                // Capped at six cards: 10 entries give postCount 6, while 4 entries give 4.
                int postCount = datas.length();
                if (postCount > 6) {
                    postCount = 6;
                }
                ArrayList<JSONObject> dataList = new ArrayList<>();
                for (int i = 0; i < postCount; i++) {
                    dataList.add(datas.getJSONObject(i));
                }
                // A non-empty list hides the empty layout and shows the recycler. An empty datas
                // array does the reverse and leaves the view-all text and divider untouched.
                if (dataList.size() > 0) {
                    parent.activity.getBinding().emptyLayout.setVisibility(View.GONE);
                    parent.activity.getBinding().commentRecycler.setVisibility(View.VISIBLE);
                    TeachingVideoPostAdapter adapter = new TeachingVideoPostAdapter(parent.activity, dataList);
                    adapter.handler = parent.messageHandler;
                    adapter.mainId = parent.activity.id;
                    parent.activity.getBinding().commentRecycler.setAdapter(adapter);
                    
                    // Compares the full array length, not the capped count, so the view-all link
                    // appears only when entries were dropped. Its label is formatted with the
                    // server's totalSize.
                    if (datas.length() > 6) {
                        parent.activity.getBinding().viewAllText.setVisibility(View.VISIBLE);
                        
                        parent.activity.getBinding().viewAllText.setText(String.format(parent.activity.getString(R.string.Viewadynaimicllcomments),
                                d.getString("totalSize")));
                        parent.activity.getBinding().bottomDivider.setVisibility(View.GONE);
                    } else {
                        parent.activity.getBinding().viewAllText.setVisibility(View.GONE);
                        parent.activity.getBinding().bottomDivider.setVisibility(View.VISIBLE);
                    }
                } else {
                    parent.activity.getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    parent.activity.getBinding().commentRecycler.setVisibility(View.GONE);
                }
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
