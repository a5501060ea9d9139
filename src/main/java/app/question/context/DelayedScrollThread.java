/*
 * Waits on its own thread and then posts message 5 to the comments activity's handler, so the
 * follow-up work runs on the handler's thread rather than on this one.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;

public class DelayedScrollThread extends Thread {

    public final QuestionCommentsActivity.CommentAdapter commentsFragment;

    public DelayedScrollThread(QuestionCommentsActivity.CommentAdapter commentsFragment) {
        this.commentsFragment = commentsFragment;
    }

    @Override
    public void run() {
        try {
            // Waits 1.5 seconds (500 × 3 ms); if the thread is interrupted, the message is never
            // sent.
            Thread.sleep(500 * 3);
            commentsFragment.commentsActivity.messageHandler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }

}
