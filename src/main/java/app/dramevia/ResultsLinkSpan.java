/*
 * Clickable text span that opens LSResultsActivity for a language only, copying languageId and
 * languageName from the owner's video JSON. updateDrawState keeps the base link styling but
 * removes the underline and any shadow.
 */
package app.dramevia;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.fennodex.core.AppLog;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;

import org.json.JSONException;

public class ResultsLinkSpan extends ClickableSpan {
    public final ParticipatingFragment owner;

    public ResultsLinkSpan(ParticipatingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View textView) {
        Intent intent = new Intent(owner.getContext(), LSResultsActivity.class);
        try {
            AppLog.logError("______________","__________1_____");
            intent.putExtra("languageId", owner.video.getString("languageId"));
            intent.putExtra("languageName", owner.video.getString("languageName"));
            // contestId and period are sent as empty strings rather than taken from the video, so
            // no single contest is named.
            intent.putExtra("contestId", "");
            intent.putExtra("period", "");
        } catch (JSONException  e) {
            e.printStackTrace();
        }
        // This runs after the try block, so the activity starts even if a language key was
        // missing.
        owner.getContext().startActivity(intent);
    }
    @Override
    public void updateDrawState(TextPaint ds) {// override updateDrawState
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // set to false to remove underline
        ds.clearShadowLayer();
    }
}
