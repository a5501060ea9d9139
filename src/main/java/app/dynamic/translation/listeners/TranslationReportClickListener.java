package app.dynamic.translation.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link android.view.View.OnClickListener} for {@link TranslationcriticismActivity}.
 * Opens {@link DynamicReportActivity} with:
 * <ul>
 *   <li>toId: the "memberId" of the given member info</li>
 *   <li>auditObjectType: "36"</li>
 *   <li>firstId: the activity's translation ID</li>
 *   <li>secondId: {@code TranslationcriticismActivity.translatedId}</li>
 *   <li>thirdId, text, imgUrl, audioUrl: empty strings</li>
 * </ul>
 * Then dismisses the dialog.
 */
public class TranslationReportClickListener implements View.OnClickListener {

    private final TranslationcriticismActivity activity;
    private final JSONObject memberInfo;
    private final AlertDialog dialog;

    /**
     * @param memberInfo the member's info object (contains "memberId")
     * @param dialog     the dialog to dismiss after the click
     */
    public TranslationReportClickListener(TranslationcriticismActivity activity, JSONObject memberInfo, AlertDialog dialog) {
        this.activity = activity;
        this.memberInfo = memberInfo;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(activity, DynamicReportActivity.class);
        try {
            // If memberId is missing, the exception also skips auditObjectType, firstId and
            // secondId. The report screen still opens with only the empty extras.
            intent.putExtra("toId", memberInfo.getString("memberId").toString());
            intent.putExtra("auditObjectType", "36");
            intent.putExtra("firstId", activity.translationId);
            // secondId comes from a static field, so it holds whatever value was stored there
            // last.
            intent.putExtra("secondId", TranslationcriticismActivity.translatedId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These four extras are always empty strings, whether or not the lookups above succeed.
        intent.putExtra("thirdId", "");
        intent.putExtra("text", "");
        intent.putExtra("imgUrl", "");
        intent.putExtra("audioUrl", "");
        activity.startActivity(intent);
        // The dialog is dismissed only after the report screen is started.
        dialog.dismiss();
    }
}
