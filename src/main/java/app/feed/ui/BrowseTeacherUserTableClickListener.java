/*
 * Opens the user timetable screen for the teacher row that was tapped, copying the nickname, id
 * and avatar entries from the row's map into the launch intent.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class BrowseTeacherUserTableClickListener implements View.OnClickListener {

    public final BrowseTeacherListAdapter owner;
    public final HashMap params;

    public BrowseTeacherUserTableClickListener(BrowseTeacherListAdapter owner, HashMap params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, UserTableActivity.class);
        AppHelper.putMapValueInIntent(params, "nickname", intent, "nickname");
        // The map's "id" entry is sent under the extra name "mid", so the receiving screen reads
        // it by that key and not by "id".
        AppHelper.putMapValueInIntent(params, "id", intent, "mid");
        AppHelper.putMapValueInIntent(params, "avatar", intent, "avatar");
        owner.context.startActivity(intent);
    }
}
