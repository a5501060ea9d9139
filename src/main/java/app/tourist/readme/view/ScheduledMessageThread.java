/*
 * Started by CommentsLoader when pendingReply is non-empty. It sleeps on its own thread and then
 * sends through the page's handler; an interrupt skips the send.
 */
package app.tourist.readme.view;

/**
 * 功能: 延迟 1500ms 后向页面 handler 发送 what=5 消息
 */
public class ScheduledMessageThread extends Thread {
    public final CommentsLoader loader;

    public ScheduledMessageThread(CommentsLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500L);
            loader.activity.handler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
