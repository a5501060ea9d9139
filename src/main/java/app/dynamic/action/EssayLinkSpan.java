/*
 * Clickable span inside an essay. A click stores the essay's language id and name in the static
 * ReadMeState, clears its enabled flag and returns to MainActivity. Drawing removes the underline
 * and any shadow.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

import org.json.JSONException;

public class EssayLinkSpan extends ClickableSpan {
    public final EssayContextActivity.ContentHolder owner;

    public EssayLinkSpan(EssayContextActivity.ContentHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ReadMeState.isEnabled = false;
        try {
            // If langId is missing, neither value changes. If only langName is missing, the id is
            // already stored. In either case the exception is printed and navigation still
            // happens.
            ReadMeState.currentPageId = owner.activity.articleDetail.get("langId").toString();
            ReadMeState.currentSubject = owner.activity.articleDetail.get("langName").toString();
        } catch(JSONException e) {
            e.printStackTrace();
        }
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and closes the
        // activities above it. The starttype extra names this screen as the caller.
        owner.activity.startActivity(
                new Intent(owner.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "EssayContextActivity")
        );
    }

    @Override
    public void updateDrawState(TextPaint paramTextPaint) {
        super.updateDrawState(paramTextPaint);
        paramTextPaint.setUnderlineText(false);
        paramTextPaint.clearShadowLayer();
    }
}
