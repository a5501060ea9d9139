/*
 * Waits 1.5 seconds on its own thread, then sends the empty message code 5 to the handler of the
 * activity held by the given runnable.
 */
package app.question.context;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.NoticeQuestionContextActivity;

public class DelayedMessageThread extends Thread {

    public final NoticeQuestionContextActivity.MessageRunnable runnable;

    public DelayedMessageThread(NoticeQuestionContextActivity.MessageRunnable runnable) {
        this.runnable = runnable;
    }


    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            runnable.activity.handler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        super.run();
    }
}
