// Stands in for the Agora RTM SDK: a call invitation as the callee sees it; the response set here
// reaches the caller on accept or refuse.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private final String calleeId;
    private final String channelId;
    private final String content;
    private String response = "";
    final LocalInvitation local;
    final RtmCallManager callee;

    RemoteInvitation(String callerId, LocalInvitation local, RtmCallManager callee) {
        this.callerId = callerId;
        this.calleeId = local.getCalleeId();
        this.channelId = local.getChannelId();
        this.content = local.getContent();
        this.local = local;
        this.callee = callee;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContent() {
        return content;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
