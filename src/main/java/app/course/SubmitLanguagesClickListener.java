/*
 * On click, collects the "langId" of each language already in the activity's jsonObjects, appends
 * the newly chosen langId, starts an AddTeachLanguagesTask with the full list and dismisses the
 * dialog. The whole set is sent, not only the new id, and an entry without "langId" is skipped
 * after its error is printed.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.NewKechengTeachtActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class SubmitLanguagesClickListener implements View.OnClickListener {
    public final NewKechengTeachtActivity activity;
    public final String langId;
    public final AlertDialog dialog;

    public SubmitLanguagesClickListener(NewKechengTeachtActivity activity, String langId, AlertDialog dialog) {
        this.activity = activity;
        this.langId = langId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < this.activity.jsonObjects.size(); i++) {
            try {
                arrayList.add(this.activity.jsonObjects.get(i).getString("langId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The new id is appended last and is not checked against the existing ones, so a duplicate
        // is sent as is.
        arrayList.add(this.langId);
        AddTeachLanguagesTask task = new AddTeachLanguagesTask(this.activity, arrayList);
        task.start2();
        this.dialog.dismiss();
    }
}
