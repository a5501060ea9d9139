package app.home.dynamic;

/**
 * Waits one second off the UI thread, then sends message 54546 to the activity's refreshHandler.
 */
public class DelayedRefreshThread extends Thread {
    public final TeachingVideoDetailPresenter.MemberCardHolder host;

    public DelayedRefreshThread(TeachingVideoDetailPresenter.MemberCardHolder memberCardHolder) {
        this.host = memberCardHolder;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(1000);
            host.presenter.activity.refreshHandler.sendEmptyMessage(54546);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
