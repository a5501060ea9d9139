/*
 * Success hook with no payload, called by the send and recall result handlers.
 */
package app.chat;

public interface VoidCallback {
    void onSuccess();
}
