/*
 * Loads every teaching video tag and rebuilds the candidate tag area. On success the layout is
 * emptied and an add-tag button that opens EditTagsActivity is placed first. Each returned tag is
 * then added as a candidate and stored in allTags, and it refreshes the name of any selected tag
 * with the same id. refreshSelectedTags then redraws the selected list.
 */
package app.dynamic.teachingvideo;

import android.view.LayoutInflater;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.AddTagsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 加载教学视频标签列表，包括候选列表和已选列表。
 */
public class LoadVideoTagsTask extends BackgroundTask {
    public final AddTagsActivity activity;

    public LoadVideoTagsTask(AddTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
        subscriber.onNext(api.post("/teaching_video/showVideoTag.json", new HashMap<>()));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            // Removing all views first keeps repeated loads from stacking old candidates or a
            // second add button.
            activity.candidateTagsLayout.removeAllViews();

            // 添加“添加标签”按钮。
            View addTagView = LayoutInflater.from(activity).inflate(R.layout.send_teacher_video_addtag_view_layout, null);
            addTagView.setOnClickListener(new OpenEditTagsListener(this));
            activity.candidateTagsLayout.addView(addTagView);

            try {
                JSONArray array = new JSONArray(result.data.toString());
                activity.allTags.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    activity.addCandidateTag(obj, -1);

                    // 用最新的标签名更新已选列表中同 id 的标签
                    for (int j = 0; j < activity.selectedTags.size(); j++) {
                        JSONObject selectedObj = activity.selectedTags.get(j);
                        // Ids are compared as strings. A selected tag whose id is not returned
                        // keeps its old name.
                        if (obj.getString("id").equals(selectedObj.getString("id"))) {
                            selectedObj.put("tagName", obj.getString("tagName"));
                            // Removing and re-inserting at j keeps the updated tag at the same
                            // place in the selected list.
                            activity.selectedTags.remove(j);
                            activity.selectedTags.add(j, selectedObj);
                        }
                    }

                    // allTags ends up holding the tags in the order the server returned them.
                    activity.allTags.add(obj);
                }

                activity.refreshSelectedTags();
            } catch (JSONException e) {
                // A malformed entry stops the loop. Tags before it stay added, and
                // refreshSelectedTags is skipped.
                e.printStackTrace();
            }
        }
    }
}
