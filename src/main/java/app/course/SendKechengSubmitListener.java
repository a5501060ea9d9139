/*
 * Click handler for the submit dialog of SendKechengActivity: it closes the dialog, copies
 * whatever the user entered into PrefsStore and then calls submitCourse. Each value is stored
 * under its own key only when present. A blank field therefore leaves whatever was stored under
 * that key earlier.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

import app.databinding.ContactFormBinding;
import app.helper.AppHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Saves the entered course data to prefs, then submits
public class SendKechengSubmitListener implements View.OnClickListener {
    public final SendKechengActivity activity;
    public final AlertDialog dialog;

    public SendKechengSubmitListener(SendKechengActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        if (StringUtils.isNotEmpty(activity.coverPath)) {
            // Every write builds a new PrefsStore from Application.instance2.getUserKey(), so
            // values go to the store for the current user key.
            new PrefsStore(Application.instance2.getUserKey()).put("fengmian", activity.coverPath);
        }
        // Language id and name are stored only as a pair; if either one is empty, neither is
        // written.
        if (StringUtils.isNotEmpty(activity.langId) && StringUtils.isNotEmpty(activity.langName)) {
            new PrefsStore(Application.instance2.getUserKey()).put("land_id", activity.langId);
            new PrefsStore(Application.instance2.getUserKey()).put("land_name", activity.langName);
        }
        // Field-to-key mapping: emailInput is stored as kechengname, phoneInput as kechengmubiao,
        // addressInput as kechengrenqun and nameInput as kechengmiaoshu.
        if (AppHelper.isEditTextValid(activity.getBinding().emailInput)) {
            new PrefsStore(Application.instance2.getUserKey()).put("kechengname", activity.getBinding().emailInput.getText().toString());
        }
        if (AppHelper.isEditTextValid(activity.getBinding().phoneInput)) {
            new PrefsStore(Application.instance2.getUserKey()).put("kechengmubiao", activity.getBinding().phoneInput.getText().toString());
        }
        if (AppHelper.isEditTextValid(activity.getBinding().addressInput)) {
            new PrefsStore(Application.instance2.getUserKey()).put("kechengrenqun", activity.getBinding().addressInput.getText().toString());
        }
        if (AppHelper.isEditTextValid(activity.getBinding().nameInput)) {
            new PrefsStore(Application.instance2.getUserKey()).put("kechengmiaoshu", activity.getBinding().nameInput.getText().toString());
        }
        // Index 0 of selectedFiles is skipped, so the array is written only when there are at
        // least two entries. With three paths, entries 1 and 2 are saved under jsonArray as two
        // objects, each with a single path key.
        if (SendKechengActivity.selectedFiles.size() > 1) {
            JSONArray array = new JSONArray();
            for (int m = 1; m < SendKechengActivity.selectedFiles.size(); m++) {
                JSONObject object = new JSONObject();
                try {
                    object.put("path", SendKechengActivity.selectedFiles.get(m));
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            new PrefsStore(Application.instance2.getUserKey()).put("jsonArray", array.toString());
        }
        // submitCourse is called only after every prefs write above.
        activity.submitCourse();
    }
}
