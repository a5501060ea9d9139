/*
 * Long-press handler that shows the copy dialog with the detail map's text value, filled by
 * ContextDetailLoader; returning false leaves the long press unconsumed.
 */
package app.tourist.readme.view;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.frm.TouristReadMeContextActivity;

/**
 * 功能: 长按文本弹出复制
 */
public class ContextTextLongClick implements View.OnLongClickListener {
    public final TouristReadMeContextActivity activity;

    public ContextTextLongClick(TouristReadMeContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showCopyDialog(activity.detail.get("text").toString());
        return false;
    }
}
