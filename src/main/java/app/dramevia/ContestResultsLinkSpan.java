/*
 * Clickable text span that opens LSResultsActivity for one contest. It copies languageId,
 * languageName, period, and the video's id as contestId from the owner's video JSON.
 * updateDrawState keeps the base link styling but removes the underline and any shadow.
 */
package app.dramevia;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.fennodex.core.AppLog;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;

import org.json.JSONException;

public class ContestResultsLinkSpan  extends ClickableSpan {
    public final ParticipatingFragment owner;

    public ContestResultsLinkSpan(ParticipatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View textView) {
        Intent intent = new Intent(owner.getContext(), LSResultsActivity.class);
        try {
            AppLog.logError("______________","__________2_____");
            intent.putExtra("languageId", owner.video.getString("languageId"));
            intent.putExtra("languageName", owner.video.getString("languageName"));
            intent.putExtra("contestId", owner.video.getString("id"));
            intent.putExtra("period", owner.video.getString("period"));
        } catch (JSONException  e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the activity starts even when a JSON key was missing.
        // Extras added before the failing key remain and later ones are absent.
        owner.getContext().startActivity(intent);
    }
    @Override
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // set to false to remove underline
        ds.clearShadowLayer();
    }
}
