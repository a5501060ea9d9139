/*
 * Click handler that builds the full list of learning languages and submits it through
 * AddLanguagesTask, then closes the dialog. The list holds each langId already in the activity's
 * jsonObjects, followed by the chosen langId.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;

import java.util.ArrayList;

import org.json.JSONException;

public class ConfirmLanguagesClickListener implements View.OnClickListener {

    public final BookingOrderActivity activity;

    public final String langId;

    public final AlertDialog dialog;

    public ConfirmLanguagesClickListener(BookingOrderActivity activity, String langId, AlertDialog dialog) {

        this.activity = activity;

        this.langId = langId;

        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {

        ArrayList mAddLanguages = new ArrayList();
        for (int i = 0; i < activity.jsonObjects.size(); i++) {
            try {
                // An entry without a langId throws JSONException, which is printed and skipped, so
                // the other entries are still collected. A chosen langId that is already present
                // is added a second time, not de-duplicated.
                mAddLanguages.add(activity.jsonObjects.get(i).getString("langId"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //添加自己的学习语言
        mAddLanguages.add(langId);

        new AddLanguagesTask(activity, mAddLanguages).execute();

        dialog.dismiss();

    }

}
