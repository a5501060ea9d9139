/*
 * Opens the member introduction screen from the holder's activity, passing the record's "memberId"
 * as the "id" extra.
 */
package app.dynamic.translation.listeners;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity.DetailCallback;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenMemberProfileListener implements View.OnClickListener {

    private final DetailCallback holder;
    private final JSONObject data;

    public OpenMemberProfileListener(DetailCallback holder, JSONObject data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, IntroductionActivity.class);
        // If "memberId" can't be read, the exception is only printed and the screen still opens
        // without an "id" extra.
        try {
            intent.putExtra("id", data.getString("memberId").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        holder.activity.startActivity(intent);
    }
}
