/*
 * A clickable text span on the notice read screen. It takes the language id and name from the
 * screen's detail map, stores them as the read list's static filter, and returns to MainActivity.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class ReadMeLangLinkSpan extends ClickableSpan {
    public final NoticeReadMeContextActivity activity;

    public ReadMeLangLinkSpan(NoticeReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // Both values come from detailMap at click time and not at construction, so they reflect
        // the map as it stands when tapped.
        ReadMeFragment.filterIds = this.activity.detailMap.get("langId").toString();
        ReadMeFragment.filterNames = this.activity.detailMap.get("langName").toString();
        // Activities above an existing MainActivity are closed.
        Intent intent = new Intent(this.activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The static filter fields and the refresh flag are written before startActivity, so
        // MainActivity sees them when it is brought forward.
        ReadMeFragment.refreshPending = false;
        intent.putExtra("starttype", "ReadMeContextActivity");
        this.activity.startActivity(intent);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // The span is drawn without an underline or shadow, but keeps the other link styling from
        // the base class.
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
}
