// Stands in for the Agora RTM SDK: a text message (plain data).
package io.agora.rtm;

public class RtmMessage {
    private String text;

    public RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
