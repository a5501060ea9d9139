/*
 * Loads the area list from AreaDataSource, converts it to tag models with CommonUtils and gives
 * the result to the language selection screen. onResult stores the list on the activity and wraps
 * that same list in the activity's inner LanguageAdapter, so the field and the adapter share one
 * list instance.
 */
package app.invitation.task;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLanActivity;

import java.util.List;

import app.api.InstanceRegistry;
import app.chat.AreaDataSource;
import app.media.files.BackgroundTask;
import app.util.CommonUtils;
import rx.Subscriber;

public class LoadLanguagesTask extends BackgroundTask {

    public LoadLanguagesTask(SelectLanActivity activity) {
        this.activity = activity;
    }

    public final SelectLanActivity activity;

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        final AreaDataSource areaDataSource = InstanceRegistry.getInstance(AreaDataSource.class);
        subscriber.onNext(CommonUtils.convertToTagModels((List) areaDataSource.getAreas().data));
    }

    @Override
    public void onResult(Object result) {
        activity.languages = (List) result;
        activity.languageList.setAdapter(activity.new LanguageAdapter(activity.languages));
    }
}
