/*
 * Handles a tap on an entry of activity.myItems by returning its langId and langName in the result
 * intent with code 1199 and closing the screen. When the source is PublicinvitationTabActivity,
 * the same values are also written to that activity's static filter fields and filterChanged is
 * set. Entries here are read by langId and langName, not the id and name keys used for learnItems.
 */
package app.invitation.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TutoringLanItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectLearnLanActivity activity;

    public TutoringLanItemClickListener(SelectLearnLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JSONObject object = activity.myItems.get(position);
        Intent intent = new Intent();
        try {
            intent.putExtra("langId", object.getString("langId").toString());
            intent.putExtra("langName", object.getString("langName").toString());
            if (activity.sourceTag.equals("PublicinvitationTabActivity")) {
                PublicinvitationTabActivity.languageName = object.getString("langName").toString();
                PublicinvitationTabActivity.languageId = object.getString("langId").toString();
                PublicinvitationTabActivity.filterChanged =true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached even after a caught JSONException, so the screen still closes.
        activity.setResult(1199, intent);
        activity.finish();
    }
}
