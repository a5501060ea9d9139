/*
 * Clickable text span that clears ReadMeFragment's static filter ids, filter names and refresh
 * flag, then returns to MainActivity with starttype ReadMeContextActivity. Its draw state drops
 * the underline and the shadow.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class NoticeReadMeLinkSpan extends ClickableSpan {

    public final NoticeReadMeContextActivity activity;

    public NoticeReadMeLinkSpan(NoticeReadMeContextActivity noticeReadMeContextAct) {
        this.activity = noticeReadMeContextAct;
    }

    @Override
    public void onClick(View v) {
        // The static fields are reset before the intent is sent, so they are already cleared when
        // MainActivity starts.
        ReadMeFragment.filterIds = "";
        ReadMeFragment.filterNames = "";
        ReadMeFragment.refreshPending = false;
        activity.startActivity(new Intent(activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "ReadMeContextActivity"));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);// 去掉下划线
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
