package app.contact.presenters;

import android.os.Handler;

public class ProgressPoller extends Thread{

    public final VideoUploadPresenter presenter;
    public final Handler handler;

    public ProgressPoller(VideoUploadPresenter presenter, Handler handler) {
        this.presenter = presenter;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        // Posts 56 or 6 every 500 ms. The loop ends when the thread is interrupted, after the
        // interrupt is logged.
        while (true) {
            try {
                sleep(500);
                if(presenter.uploadProgress>0){
                    handler.sendEmptyMessage(56);
                }else {
                    handler.sendEmptyMessage(6);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
