/*
 * Opens IntroductionActivity for the row's user, passing its id as the "id" extra and starting it
 * from the adapter's context. If the object has no id, the JSONException is caught and no activity
 * starts.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIndexedUserClickListener implements View.OnClickListener{
    private final JSONObject object;
    private final IndexedUserListAdapter adapter;
    public OpenIndexedUserClickListener(IndexedUserListAdapter adapter, JSONObject object) {
        this.adapter = adapter;
        this.object = object;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, IntroductionActivity.class);
        try {
            intent.putExtra("id", object.getString("id"));
            adapter.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
