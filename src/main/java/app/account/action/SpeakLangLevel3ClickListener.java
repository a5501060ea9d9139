/*
 * Level-three choice in the speak-language dialog. It closes the dialog, then passes
 * speakLangObject's id with level "3" to saveSpeakLang. An object without an id leaves the dialog
 * closed, prints the error and requests no save.
 */
package app.account.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SelectSpeckActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakLangLevel3ClickListener implements View.OnClickListener {
    public final SelectSpeckActivity activity;
    public final AlertDialog dialog;
    public final JSONObject speakLangObject;

    public SpeakLangLevel3ClickListener(SelectSpeckActivity activity, AlertDialog dialog, JSONObject speakLangObject) {
        this.activity = activity;
        this.dialog = dialog;
        this.speakLangObject = speakLangObject;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        try {
            activity.saveSpeakLang(speakLangObject.getString("id"), "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
