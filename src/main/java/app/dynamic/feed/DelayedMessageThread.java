/*
 * A thread that, once started, sends empty message 575757 to the fragment's messageHandler, which
 * it reaches through the DelayHolder.
 */
package app.dynamic.feed;

public class DelayedMessageThread extends Thread {

    public final DynamicFeedFragment.DelayHolder outer;

    public DelayedMessageThread(DynamicFeedFragment.DelayHolder holder) {

        this.outer = holder;
    }

    @Override
    public void run() {
        super.run();

        outer.fragment.messageHandler.sendEmptyMessage(575757);
    }
}
