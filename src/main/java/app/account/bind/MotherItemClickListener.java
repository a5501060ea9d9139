/*
 * Handles a tap on a row of the EditMotherActivity list. It takes the row's JSON item by position,
 * reads its id, shows a progress dialog and starts MotherSubmitSubscriber with that id as the
 * code.
 */
package app.account.bind;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.bind.EditMotherActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MotherItemClickListener implements AdapterView.OnItemClickListener {
    public final MotherListSubscriber loader;

    public MotherItemClickListener(MotherListSubscriber loader) {
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        JSONObject item = loader.activity.items.get(i);
        try {
            EditMotherActivity activity = loader.activity;
            String id = item.getString("id");
            // The dialog shown here is dismissed in MotherSubmitSubscriber.onResult; a missing id
            // throws before the dialog appears and is only logged.
            activity.showProgressDialog(activity.getString(R.string.load_more_text));
            new MotherSubmitSubscriber(activity, id).start2();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
