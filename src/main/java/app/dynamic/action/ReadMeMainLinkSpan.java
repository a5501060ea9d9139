/*
 * Clickable text span that returns to MainActivity filtered by the current item's language. On
 * click it copies detailMap's "langId" and "langName" into ReadMeFragment's static filterIds and
 * filterNames and clears refreshPending. It then starts MainActivity with CLEAR_TOP and a
 * "starttype" extra.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class ReadMeMainLinkSpan extends ClickableSpan {
    public final ReadMeContextActivity activity;

    public ReadMeMainLinkSpan(ReadMeContextActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View s) {
        // toString() on a missing "langId" or "langName" entry throws NullPointerException before
        // anything is started.
        ReadMeFragment.filterIds = activity.detailMap.get("langId").toString();
        ReadMeFragment.filterNames = activity.detailMap.get("langName").toString();
        ReadMeFragment.refreshPending = false;
        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "ReadMeContextActivity"));
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // The span keeps the link colour that super applies, but drops the underline and any
        // shadow layer.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
