package app.presentation.actions;

import android.util.Log;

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
        // Only complete uploads count. Any other status returns before reasonLabels or
        // selectedFiles change.
        if (!((String) params.get("status")).equals("complete")) return;

        int index = Integer.parseInt(params.get("index").toString());
        // The index set by the submitting listener places this URI in its image's slot.
        activity.reasonLabels[index] = params.get("uri").toString();
        activity.selectedFiles.add((String) params.get("uri"));

        Log.e("____image_src__1_____",
                (String) params.get("uri") + "___________" + activity.selectedFiles.size() + "_________________" + ChatReportActivity.pendingImages.size());

        // Submit the report once every image has been uploaded, keeping the original image order
        if (activity.selectedFiles.size() == ChatReportActivity.pendingImages.size()) {
            // Rebuilt from reasonLabels so the submitted list follows picked order, not completion
            // order.
            activity.selectedFiles.clear();
            for (int i = 0; i < activity.reasonLabels.length; i++) {
                activity.selectedFiles.add(activity.reasonLabels[i]);
            }
            // Sends audit type "50" with empty ids, together with the chosen reason, type id and
            // image list.
            new ChatReportSubmitTask(activity, activity.userId, "50", "", "", "", activity.reportTypeId, reason, "", "", "", activity.selectedFiles).execute();
        }
    }
}
