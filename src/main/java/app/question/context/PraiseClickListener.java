package app.question.context;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.fennodex.core.AppUtils;
import app.media.files.BackgroundTask;

import org.json.JSONException;

import rx.Subscriber;

/**
 * Toggles the like on the question shown in the dialog, the same way NoticeQuestionLikeClickListener does on
 * the full screen: the request starts, then the button, the count and detailJson change at once.
 */
public class PraiseClickListener implements View.OnClickListener {

    public final QuestionDialogCommndActivity activity;

    public PraiseClickListener(QuestionDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing to toggle until the detail has loaded.
        if (activity.detailJson == null) return;
        final boolean like = !activity.liked;
        final String id = activity.dialogId;
        new BackgroundTask<String>() {
            @Override
            public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
                if (like) InstanceRegistry.getInstance(RemoteApi.class).likeQa(id);
                else InstanceRegistry.getInstance(RemoteApi.class).unlikeQa(id);
            }
        }.start2();
        try {
            int likeCount = activity.detailJson.getInt("likers") + (like ? 1 : -1);
            if (like) AppUtils.showTipPopup(view);
            activity.praiseButton.setBackgroundResource(like ? R.drawable.praise_on : R.drawable.btn_praise_bg);
            activity.likeCountView.setText(likeCount > 0 ? "" + likeCount : "");
            activity.detailJson.put("liked", like);
            activity.detailJson.put("likers", likeCount);
            activity.liked = like;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
