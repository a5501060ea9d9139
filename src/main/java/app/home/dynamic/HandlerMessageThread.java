/*
 * Posts an empty message with the code 575757 to the handler of the NewdynamicPresenter activity
 * when the thread runs.
 */
package app.home.dynamic;

public class HandlerMessageThread extends Thread {
    public final NewdynamicPresenter outer;

    public HandlerMessageThread(NewdynamicPresenter controller) {
        this.outer = controller;
    }

    @Override
    public void run() {
        super.run();
        outer.activity.handler.sendEmptyMessage(575757);
    }
}
