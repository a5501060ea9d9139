/*
 * Saves a birthday picked in the edit-information dialog. The chosen text is stored locally,
 * converted to epoch milliseconds and sent to the account update. It is then shown in the hint
 * field, and the age dialog is closed.
 */
package app.account.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.databinding.FlowLayoutBinding;
import app.media.files.PrefsStore;

public class BirthdaySaveClickListener implements View.OnClickListener {
    public final EditInformationActivity activity;

    public BirthdaySaveClickListener(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PrefsStore("user_info").put("birthday", activity.tempText);
        activity.setTextFromJson(activity.getBinding().hintText, "birthday", activity.userInfo);
        String dateString = activity.tempText;
        // The picked text must follow year-month-day. For example, "1990-05-17" parses to local
        // midnight of that day in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // This is the fallback value: if parsing fails, the current time is what gets sent.
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The milliseconds are sent as a decimal string, built by concatenating with an empty
        // string.
        activity.updateUserAccount("birthday", date.getTime() + "");
        // This runs after setTextFromJson, so the hint ends up showing the raw picked text.
        activity.getBinding().hintText.setText(activity.tempText);
        activity.ageDialog.dismiss();
    }
}
