/*
 * Opens UserTableActivity from the list adapter's activity, copying nickname, id and avatar from
 * the row's map into the intent before starting it.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.UserTableActivity;

import java.util.HashMap;

import app.helper.AppHelper;

public class UserTableClickListener implements View.OnClickListener{

    public final UserListAdapter holder;
    public final HashMap data;

    public UserTableClickListener(UserListAdapter holder, HashMap data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent m2m = new Intent(holder.activity, UserTableActivity.class);

        AppHelper.putMapValueInIntent(data, "nickname", m2m, "nickname");
        // The map's "id" is placed under the extra key "mid". The other two values keep their
        // names.
        AppHelper.putMapValueInIntent(data, "id", m2m, "mid");
        AppHelper.putMapValueInIntent(data, "avatar", m2m, "avatar");
        holder.activity.startActivity(m2m);
    }



}
