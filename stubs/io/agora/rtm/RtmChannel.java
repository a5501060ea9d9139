// Stands in for the Agora RTM SDK: a channel; members are the clients of this process that joined it.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {
    private static final Map<String, List<RtmChannel>> joined = new HashMap<>();

    private final RtmClient client;
    private final String id;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String id, RtmChannelListener listener) {
        this.client = client;
        this.id = id;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    public void join(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (joined) {
            List<RtmChannel> list = joined.get(id);
            if (list == null) {
                list = new ArrayList<>();
                joined.put(id, list);
            }
            others = new ArrayList<>(list);
            list.add(this);
        }
        RtmClient.succeed(callback);
        for (RtmChannel other : others) {
            other.listener.onMemberJoined(new RtmChannelMember(client.userId, id));
            other.listener.onMemberCountUpdated(others.size() + 1);
        }
        listener.onMemberCountUpdated(others.size() + 1);
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (joined) {
            List<RtmChannel> list = joined.get(id);
            if (list != null) {
                list.remove(this);
            }
            others = list == null ? new ArrayList<RtmChannel>() : new ArrayList<>(list);
        }
        RtmClient.succeed(callback);
        for (RtmChannel other : others) {
            other.listener.onMemberLeft(new RtmChannelMember(client.userId, id));
            other.listener.onMemberCountUpdated(others.size());
        }
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> members = new ArrayList<>();
        synchronized (joined) {
            List<RtmChannel> list = joined.get(id);
            if (list != null) {
                for (RtmChannel channel : list) {
                    members.add(new RtmChannelMember(channel.client.userId, id));
                }
            }
        }
        callback.onSuccess(members);
    }
}
