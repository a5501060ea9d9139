/*
 * Resolves a stored area id to its display name on the audit screen. runInBackground loads the top
 * areas and converts them to ContactEntry items. onResult looks for the entry whose userId equals
 * selectedValue and writes both the id and the name into the activity.
 */
package app.teacher.profile2;

import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.chat.AreaDataSource;
import app.contact.model.ContactEntry;
import app.media.files.BackgroundTask;
import app.util.CommonUtils;

import java.util.List;

import rx.Subscriber;

public class CourseSelectTask extends BackgroundTask {

    public final AuditTeacherPresenter owner;
    public final String selectedValue;

    public CourseSelectTask(AuditTeacherPresenter owner, String selectedValue) {
        this.owner = owner;
        this.selectedValue = selectedValue;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        AreaDataSource dataSource = InstanceRegistry.getInstance(AreaDataSource.class);
        HttpResult resource = dataSource.getTopAreas();
        subscriber.onNext(CommonUtils.convertToTagModels((List) resource.data));
    }

    @Override
    public void onResult(Object item) {
        List<ContactEntry> items = (List<ContactEntry>) item;
        for (int i = 0; i < items.size(); i++) {
            // selectedValue must be non-null because equals is called on it. With no match nothing
            // changes; with several matches the last one's name stays shown.
            if (selectedValue.equals(items.get(i).userId)) {
                owner.activity.fromAreaId = selectedValue;
                owner.activity.getBinding().subtitleText.setText(items.get(i).name);
            }
        }
    }
}
