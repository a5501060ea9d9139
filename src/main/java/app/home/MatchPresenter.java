/*
 * Holds the UserHomeActivity that MatchResultLoader and UserListLoader update, plus a page counter
 * field.
 */
package app.home;

import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;

import app.chat.base.MessageTask;

import java.util.ArrayList;

public class MatchPresenter extends MessageTask {

    public int page;
    public UserHomeActivity activity;

    public MatchPresenter(UserHomeActivity activity) {
        super(activity);
        new ArrayList<>();
        this.activity = activity;
    }


}
