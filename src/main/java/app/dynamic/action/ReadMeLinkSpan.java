/*
 * Clickable text span that clears ReadMeFragment's static filter ids and names and its
 * refreshPending flag, then starts MainActivity with CLEAR_TOP and the starttype extra
 * "ReadMeContextActivity". It draws without underline or shadow.
 */
package app.dynamic.action;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class ReadMeLinkSpan extends ClickableSpan {

    public final ReadMeContextActivity activity;

    public ReadMeLinkSpan(ReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        ReadMeFragment.filterIds = "";
        ReadMeFragment.filterNames = "";
        ReadMeFragment.refreshPending = false;
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the activities
        // above it are finished instead of a second copy being stacked.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("starttype", "ReadMeContextActivity"));
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super runs first so the default link color still applies, and only the underline and the
        // shadow are removed afterwards.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
