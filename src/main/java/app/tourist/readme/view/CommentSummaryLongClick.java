/*
 * Long-press handler that opens the comments page's copy dialog with the summary held in its
 * comment map (filled by DetailLoader); returning false leaves the long press unconsumed.
 */
package app.tourist.readme.view;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.tourist.frm.TourisReadMeComments;

/**
 * 功能: 长按文案弹出复制
 */
public class CommentSummaryLongClick implements View.OnLongClickListener {
    public final TourisReadMeComments activity;

    public CommentSummaryLongClick(TourisReadMeComments activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showCopyDialog(activity.comment.get("summary").toString());
        return false;
    }
}
