/*
 * Handles a tap on an entry of activity.learnItems, in a way that depends on activity.sourceTag.
 * When the source is PublicinvitationTabActivity, the chosen language's id and name go into the
 * result intent and into that activity's static filter fields, and the screen closes with result
 * code 1199. From any other source nothing is returned. Instead, an add-language dialog is shown
 * whose wording depends on activity.langType.
 */
package app.invitation.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SelectLearnLanActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectLanItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectLearnLanActivity activity;

    public SelectLanItemClickListener(SelectLearnLanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.sourceTag.equals("PublicinvitationTabActivity")) {
            JSONObject object = activity.learnItems.get(position);
            Intent intent = new Intent();
            try {
                intent.putExtra("langId", object.getString("id").toString());
                intent.putExtra("langName", object.getString("name").toString());
                if (activity.sourceTag.equals("PublicinvitationTabActivity")) {
                    PublicinvitationTabActivity.languageName = object.getString("name").toString();
                    PublicinvitationTabActivity.languageId = object.getString("id").toString();
                    // Setting filterChanged together with the new name and id marks the static
                    // filter as updated.
                    PublicinvitationTabActivity.filterChanged =true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // setResult and finish still run after a caught JSONException, so the intent may hold
            // only the extras put before the failure.
            activity.setResult(1199, intent);
            activity.finish();
        } else {
            JSONObject object = activity.learnItems.get(position);
            // langType "1" picks one prompt string and any other value picks the second. Both
            // prompts embed the language name between two resource texts and pass its id to
            // showAddLanguageDialog.
            if (activity.langType.equals("1")) {
                try {
                    String total = activity.getString(R.string.YouhavenaddedChineseyet) + " " + object.getString("name") + " " + activity.getString(R.string.isnotyourtutoringlanguageyetWanttoadditasyourtutoringlanguage);
                    activity.showAddLanguageDialog(total, object.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    String total = activity.getString(R.string.YouhavenaddedChineseyet) + " " + object.getString("name") + " " + activity.getString(R.string.isnoyoulearninglanguageyetWanttoadditasyourlearninglanguage);
                    activity.showAddLanguageDialog(total, object.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
