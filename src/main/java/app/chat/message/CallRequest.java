package app.chat.message;

/**
 * Starts a call with the peer of the open chat from a call-record message: type "1" a video call,
 * anything else a voice call.
 */
public class CallRequest {
    public final CustomMessageItem item;
    public final String type;

    public CallRequest(CustomMessageItem item, String type) {
        this.item = item;
        this.type = type;
    }

    public void start() {
        item.startCall(type);
    }
}
