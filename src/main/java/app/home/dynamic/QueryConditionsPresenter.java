/*
 * Presenter for QueryConditionsActivity that passes the activity to MessageTask and keeps its own
 * typed reference to it.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.activity.Dynamic.QueryConditionsActivity;

import app.chat.base.MessageTask;

public class QueryConditionsPresenter extends MessageTask {

    public QueryConditionsActivity activity;

    public QueryConditionsPresenter(QueryConditionsActivity activity) {
        super(activity);
        this.activity = activity;
    }

}
