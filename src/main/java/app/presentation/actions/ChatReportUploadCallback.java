package app.presentation.actions;

import android.util.Log;

import java.util.ArrayList;

import com.garvira.fennodex.presentation.view.activity.misc.ChatReportActivity;

import app.media.files.RequestParams;

public class ChatReportUploadCallback extends RequestParams {

    public final ChatReportActivity activity;
    public final String reason;

    public ChatReportUploadCallback(ChatReportActivity activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void reset() {
        // Only complete uploads count. Any other status returns before labels or
        // path_list change.
        if (!((String) params.get("status")).equals("complete")) return;

        int index = Integer.parseInt(params.get("index").toString());
        // The index set by the submitting listener places this URI in its image's slot.
        activity.labels[index] = params.get("uri").toString();
        activity.path_list.add((String) params.get("uri"));

        Log.e("____image_src__1_____",
                (String) params.get("uri") + "___________" + activity.path_list.size() + "_________________" + ChatReportActivity.list.size());

        // Submit the report once every image has been uploaded, keeping the original image order
        if (activity.path_list.size() == ChatReportActivity.list.size()) {
            // Rebuilt from labels so the submitted list follows picked order, not completion
            // order.
            activity.path_list.clear();
            for (int i = 0; i < activity.labels.length; i++) {
                activity.path_list.add(activity.labels[i]);
            }
            // Sends audit type "50" with empty ids, together with the chosen reason, type id and
            // image list.
            new ChatReportSubmitTask(activity, activity.userId, "50", "", "", "", activity.typeId, reason, "", "", "", new ArrayList<String>(activity.path_list)).execute();
            activity.path_list.clear();
        }
    }
}
