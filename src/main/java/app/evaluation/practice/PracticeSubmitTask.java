/*
 * First step of posting a practice comment: saves the rating and text with createLangMmtComment.
 * On success it starts PracticeCommentSubmitTask with itself as parent, so the notification uses
 * the same commentId, stars and content. On failure the server's data is toasted and no
 * notification is sent.
 */
package app.evaluation.practice;

import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticecommeDetensActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class PracticeSubmitTask extends BackgroundTask {

    /**
     * Screen read later by PracticeCommentSubmitTask for the draft target and the input field.
     */
    public final PracticecommeDetensActivity activity;
    public final String commentId;
    public final String stars;
    public final String content;

    public PracticeSubmitTask(PracticecommeDetensActivity activity, String commentId, String stars, String content){
        super();
        this.activity = activity;
        this.commentId = commentId;
        this.stars = stars;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        sub.onNext(InstanceRegistry.get(RemoteApi.class).createLangMmtComment(commentId, stars, content));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if(result.success){
            // Passes itself so the follow-up task reads these fields instead of copying them.
            new PracticeCommentSubmitTask(this).start2();
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }



}
