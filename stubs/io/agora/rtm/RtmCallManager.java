// Stands in for the Agora RTM SDK: call invitations. An invitation reaches the callee only when the
// callee is logged in within this process; otherwise the caller hears onLocalInvitationFailure.
package io.agora.rtm;

public class RtmCallManager {
    /** Failure code given here when the callee is not online. */
    public static final int ERR_PEER_OFFLINE = 4;

    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.succeed(callback);
        RtmClient callee = RtmClient.online.get(invitation.getCalleeId());
        if (callee == null || client.userId == null) {
            if (listener != null) listener.onLocalInvitationFailure(invitation, ERR_PEER_OFFLINE);
            return;
        }
        invitation.caller = this;
        invitation.remote = new RemoteInvitation(client.userId, invitation, callee.callManager);
        if (listener != null) listener.onLocalInvitationReceivedByPeer(invitation);
        RtmCallEventListener l = callee.callManager.listener;
        if (l != null) l.onRemoteInvitationReceived(invitation.remote);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.succeed(callback);
        if (listener != null) listener.onLocalInvitationCanceled(invitation);
        RemoteInvitation remote = invitation.remote;
        if (remote != null && remote.callee.listener != null) {
            remote.callee.listener.onRemoteInvitationCanceled(remote);
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.succeed(callback);
        if (listener != null) listener.onRemoteInvitationAccepted(invitation);
        LocalInvitation local = invitation.local;
        local.setResponse(invitation.getResponse());
        if (local.caller.listener != null) local.caller.listener.onLocalInvitationAccepted(local, invitation.getResponse());
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        RtmClient.succeed(callback);
        if (listener != null) listener.onRemoteInvitationRefused(invitation);
        LocalInvitation local = invitation.local;
        local.setResponse(invitation.getResponse());
        if (local.caller.listener != null) local.caller.listener.onLocalInvitationRefused(local, invitation.getResponse());
    }
}
