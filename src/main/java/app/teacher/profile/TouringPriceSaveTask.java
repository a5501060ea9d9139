/*
 * Sends a language teaching price for keyword and title through updateLangTeachPrice, passing
 * title through StringUtils.orEmpty first. After a successful reply, the activity reloads its
 * languages only when its tag is "MyTeacherContextActivity". A failed reply or any other tag
 * leaves the screen as it is.
 */
package app.teacher.profile;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;

import rx.Subscriber;

public class TouringPriceSaveTask extends BackgroundTask {
    public final SelectTouringActivity activity;
    public final String keyword;
    public final String title;

    public TouringPriceSaveTask(SelectTouringActivity activity, String keyword, String title) {
        this.activity = activity;
        this.keyword = keyword;
        this.title = title;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).updateLangTeachPrice(this.keyword, StringUtils.orEmpty(this.title)));
    }

    @Override
    public void onResult(Object r) {
        HttpResult r1 = (HttpResult) r;
        if (r1.success) {
            // isNotEmpty is checked first, so equals is reached only for a tag that passes that
            // check.
            if (StringUtils.isNotEmpty(this.activity.tag) && this.activity.tag.equals("MyTeacherContextActivity")) {
                this.activity.loadLanguages();
            }
        }
    }
}
