/*
 * Click handler that opens the notice activity's translate dialog for the "content" of the given
 * comment map, then closes the menu dialog.
 */
package app.question.context;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

import app.media.files.StringUtils;

import java.util.HashMap;

public class NoticeCommentTranslateClickListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final HashMap map;
    public final AlertDialog dialog;

    public NoticeCommentTranslateClickListener(NoticeQuestionContextActivity activity, HashMap map, AlertDialog dialog) {
        this.activity = activity;
        this.map = map;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The map must hold a non-null "content". Empty content skips the translate dialog, but
        // the menu dialog still closes.
        String str = map.get("content").toString();
        if (StringUtils.isNotEmpty(str)) {
            activity.showTranslateDialog(false, str);
        }
        dialog.dismiss();
    }
}
