package app.home.dynamic;

public class DelayedRefreshThread2 extends Thread {
    public final NoticeCommentPresenter.Holder holder;
    public DelayedRefreshThread2(NoticeCommentPresenter.Holder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            // Waits one second off the main thread, then sends message 5; an interrupt skips the
            // message.
            Thread.sleep(1000);
            holder.outer.scrollHandler.sendEmptyMessage(5);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        super.run();
    }
}
