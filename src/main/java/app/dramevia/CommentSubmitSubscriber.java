/*
 * Posts a reply under an existing comment through createSecondLevelComment, sending the parent id
 * and the given encrypted text. On success onResponse clears owner.commentEdit, hides the keyboard
 * and reloads that parent's thread through showComment into the stored rootView. On failure it
 * shows the returned data as a long toast.
 */
package app.dramevia;

import android.view.View;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class CommentSubmitSubscriber extends BackgroundTask {
    public final String originalContent;
    public final DrameViaCommentFragment owner;
    public final String encrypted;
    public final View rootView;

    public CommentSubmitSubscriber(DrameViaCommentFragment owner, String originalContentID, String encrypted, View rootView) {
        this.owner = owner;
        // Despite the field name, this holds the parent comment id from originalContentID, which
        // both the API call and showComment use.
        this.originalContent = originalContentID;
        this.encrypted = encrypted;
        this.rootView = rootView;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createSecondLevelComment(originalContent, encrypted));
    }

    @Override
    public void onResponse(Object obj) {
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult.success) {
            owner.commentEdit.setText("");
            AppUtils2.hideKeyboard(owner.commentEdit);
            owner.showComment(originalContent, rootView);
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }

}
