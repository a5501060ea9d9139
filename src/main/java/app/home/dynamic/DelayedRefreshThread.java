package app.home.dynamic;

/**
 * Waits one second off the UI thread, then sends message 54546 to the activity's messageHandler.
 */
public class DelayedRefreshThread extends Thread {
    public final CommentAnswerTask.MemberCardHolder host;

    public DelayedRefreshThread(CommentAnswerTask.MemberCardHolder memberCardHolder) {
        this.host = memberCardHolder;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
            host.presenter.activity.messageHandler.sendEmptyMessage(54546);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
