/*
 * Removes one slide from a course draft through removeCourseDraftSlides and, on success, updates
 * the ImagesActivity pager and the shared CaogaoDetileActivity.imagePaths list; on failure
 * onResult does nothing. The static imagePaths list holds a leading entry that is not an image, so
 * the pager's own imagePaths is rebuilt from index 1 onward. When the last image is removed, the
 * activity closes.
 */
package app.course;

import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.ImagesActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.ImagePagerAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class DeleteImageTask extends BackgroundTask {
    public final ImagesActivity activity;
    public final String imageId;
    public final int position;

    public DeleteImageTask(ImagesActivity activity, String imageId, int position) {
        this.activity = activity;
        this.imageId = imageId;
        this.position = position;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class)
                .removeCourseDraftSlides(activity.courseId, imageId));
    }

    @Override
    public void onResult(Object data) {
        HttpResult httpResult = (HttpResult) data;
        if (httpResult.success) {
            activity.courseSlides.remove(position);
            // The shared list is offset by one because of its leading non-image entry, while
            // courseSlides has no such entry.
            CaogaoDetileActivity.imagePaths.remove(position + 1);
            activity.currentIndex = position;
            // The new current index is one less than the deleted position but never below 1:
            // deleting position 3 gives 2, deleting 0 or 1 gives 1.
            if (activity.currentIndex > 1) {
                activity.currentIndex = activity.currentIndex - 1;
            } else {
                activity.currentIndex = 1;
            }
            activity.imagePaths.clear();
            for (int i = 1; i < CaogaoDetileActivity.imagePaths.size(); i++) {
                activity.imagePaths.add(CaogaoDetileActivity.imagePaths.get(i));
            }

            if (activity.imagePaths.size() == 0) {
                activity.finish();
            } else {
                activity.pagerAdapter = new ImagePagerAdapter(this.activity, activity.imagePaths);
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.viewPager.setCurrentItem(activity.currentIndex);
                // With one image left (size 2 counting the leading entry), the title is "1/1".
                if (CaogaoDetileActivity.imagePaths.size() == 2) {
                    activity.setTitleText(AppHelper.newBuilderFrom("1/")
                            .append(CaogaoDetileActivity.imagePaths.size() - 1).toString());
                } else {
                    // Otherwise the title is the 1-based index over the image count, e.g.
                    // currentIndex 2 with 5 images left gives "3/5".
                    activity.setTitleText((activity.currentIndex + 1) + "/" + (CaogaoDetileActivity.imagePaths.size() - 1));
                }
            }
        }
    }
}
