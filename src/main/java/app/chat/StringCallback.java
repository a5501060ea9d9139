/*
 * Callback interface that delivers a String result to the caller on success.
 */
package app.chat;

public interface StringCallback {
    void onSuccess(String data);
}
