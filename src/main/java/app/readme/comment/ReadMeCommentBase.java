/*
 * A MessageTask that also keeps the activity it was built with in a public field, typed as
 * CreateReadMeCommtesActivity.
 */
package app.readme.comment;

import app.chat.base.MessageTask;
import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeCommtesActivity;

public class ReadMeCommentBase  extends MessageTask {
    public CreateReadMeCommtesActivity activity;

    public ReadMeCommentBase(CreateReadMeCommtesActivity activity){
        super(activity);
        this.activity=activity;
    }
}
