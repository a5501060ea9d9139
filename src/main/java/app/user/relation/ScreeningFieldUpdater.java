/*
 * Applies a selected ContactEntry to one screening field: its name is shown in the TextView viewId
 * and its userId is stored in the matching static UserHomeActivity filter.
 */
package app.user.relation;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;

import app.contact.model.ContactEntry;
import app.media.files.RequestParams;

public class ScreeningFieldUpdater extends RequestParams {
    public final ScreeningPresenter presenter;
    public final int viewId;

    public ScreeningFieldUpdater(ScreeningPresenter presenter, int viewId) {
        this.presenter = presenter;
        this.viewId = viewId;
    }

    @Override
    public void reset() {
        // params must hold a ContactEntry under "data"; any other type fails the cast.
        ContactEntry ce = (ContactEntry) params.get("data");
        TextView v = presenter.activity.findViewById(viewId);
        v.setText(ce.name);
        // Only these three ids set a filter. Any other viewId changes the text alone.
        if (viewId == R.id.screening_learning_text) {
            UserHomeActivity.learnId = ce.userId;
        } else if (viewId == R.id.screening_professor_text) {
            UserHomeActivity.teachId = ce.userId;
        } else if (viewId == R.id.screening_Mothertongues_text) {
            UserHomeActivity.nativeId = ce.userId;
        }
    }
}
