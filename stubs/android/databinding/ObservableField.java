// Stand-in for android.databinding.ObservableField of the data-binding runtime
// (com.android.databinding:library, not served by Maven Central): a value that tells its
// callbacks when it is set to another object.
package android.databinding;

public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
