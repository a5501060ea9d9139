/*
 * Thread that starts a new last-active-time task every 30 seconds while the presenter's running
 * flag is true. An interrupt is only logged and does not end the loop; the flag is checked after
 * each sleep.
 */
package app.chat.presenter;

public class RefreshThread extends Thread {

    public final M2mChatPresenter presenter;

    public RefreshThread(M2mChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        super.run();
        while (presenter.running) {
            try {
                sleep(30000);
                new LastActiveTimeTask(presenter).start2();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
