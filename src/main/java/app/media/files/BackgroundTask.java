/*
 * Runs a subclass's work on an RxJava I/O thread and delivers its values, completion or failure to
 * overridable hooks on the Android main thread. start2, or any alias, wraps runInBackground in an
 * Observable; each emitted value goes to onResult, which calls the per-value hooks in a fixed
 * order. Completion runs onSuccess2 then onFinished(true); a thrown Throwable is reported through
 * MobclickAgent before onError2 and onFinished(false).
 */
package app.media.files;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BackgroundTask<T> {
    public Map<String, Object> attributes = new HashMap<String, Object>(0);

    /**
     * Returns at once, before the work runs; each call subscribes a new Observable, so calling it
     * twice runs runInBackground twice.
     */
    public BackgroundTask<T> start2() {
        Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try {
                    // Values passed to subscriber.onNext reach onResult on the main thread; if the
                    // work throws after emitting some, those values still arrive before onError.
                    runInBackground(subscriber);
                    subscriber.onCompleted();
                } catch (Throwable t) {
                    subscriber.onError(t);
                }
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        onSuccess2();
                        onFinished(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MobclickAgent.reportError(App.instance, e);
                        onError2(e);
                        onFinished(false);
                    }

                    @Override
                    public void onNext(T t) {
                        onResult(t);
                    }
                });
        return this;
    }

    /**
     * execute, start, load and launch each just delegate to start2.
     */
    public BackgroundTask<T> execute() {
        return start2();
    }

    public BackgroundTask<T> start() {
        return start2();
    }

    public BackgroundTask<T> load() {
        return start2();
    }

    public BackgroundTask<T> launch() {
        return start2();
    }

    // Subclasses supply the work; the base version fails with a NullPointerException.
    public void runInBackground(Subscriber<? super T> subscriber) throws Throwable {
        throw null;
    }

    ;

    public void onSuccess2() {
        onSuccess();
        onCompleted();
    }

    // Completion hooks some subclasses override under other names.
    public void onSuccess() {
    }

    public void onCompleted() {
    }

    ;

    public void onError2(Throwable e) {
    }

    ;

    public void onFinished(boolean success) {
    }

    ;

    /**
     * onSuccess(t) runs first and onNext(t) last; a subclass overriding several hooks sees them in
     * this order.
     */
    public void onResult(T t) {
        onSuccess(t);
        handleResult(t);
        onResultReceived(t);
        onResponse(t);
        applyResult(t);
        onLoaded(t);
        onNext(t);
    }

    // Per-value hooks some subclasses override under other names; onResult calls each of them.
    public void onSuccess(T t) {
    }

    public void handleResult(T t) {
    }

    public void onResultReceived(T t) {
    }

    public void onResponse(T t) {
    }

    public void applyResult(T t) {
    }

    public void onLoaded(T t) {
    }

    public void onNext(T t) {
    }

    ;

}
