/*
 * Callback for each image upload of an essay. Each completed upload puts its uri in the activity's
 * slot for that picture. When all selected pictures are done, it publishes the essay with this
 * title and content.
 */
package app.dynamic.action;

import app.media.files.RequestParams;

import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;

public class EssayImageUploadListener extends RequestParams {
    public final Send_Essay_Activity activity;
    public final String title;
    public final String content;

    public EssayImageUploadListener(Send_Essay_Activity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void reset() {
        String status = (String) params.get("status");
        // Any status other than complete is ignored. status must not be null, or equals throws.
        if (status.equals("complete")) {
            int index = Integer.parseInt(params.get("index").toString());
            activity.uploads[index] = params.get("uri").toString();
            activity.fileIds.add((String) params.get("uri"));

            if (activity.doubleClick) {
                activity.doubleClick = false;

            }

            // Uploads can finish out of order, so fileIds holds uris in arrival order until the
            // last one. It is then refilled from uploads, whose slots follow each picture's index.
            // For example, picture 1 finishing before picture 0 still gives [uri0, uri1].
            if (activity.fileIds.size() == Send_Essay_Activity.selectedPictures.size()){  //现在检查完成状态。
                activity.fileIds.clear();
                for (int i = 0; i < activity.uploads.length; i++) {
                    activity.fileIds.add(activity.uploads[i]);
                }
                new PublishEssayTask(activity, title, content).start2();
            }
        }
    }
}
