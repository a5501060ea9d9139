package app.question.context;

import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

/**
 * Popup menu item: the popup closes first, then the confirmation dialog opens. The action runs
 * only through activity.handler once the user confirms.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final PopupWindow window;

    public DeleteClickListener(NoticeQuestionContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // 关闭弹窗
        window.dismiss();
        // 显示确认对话框
        activity.showConfirmDialog(activity.getString(R.string.Suretodelete), activity.handler);
    }
}
