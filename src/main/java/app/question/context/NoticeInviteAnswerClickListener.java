/*
 * Opens InvitedanswerActivity for the question shown in NoticeQuestionContextActivity when a popup
 * menu item is clicked, passing activity.questionId as the "id" extra, and then closes the popup.
 */
package app.question.context;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

public class NoticeInviteAnswerClickListener implements View.OnClickListener {
    public final NoticeQuestionContextActivity activity;
    public final PopupWindow window;

    public NoticeInviteAnswerClickListener(NoticeQuestionContextActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InvitedanswerActivity.class);
        intent.putExtra("id", activity.questionId);
        // The popup is dismissed only after startActivity returns.
        activity.startActivity(intent);
        // 关闭弹窗
        window.dismiss();
    }
}
