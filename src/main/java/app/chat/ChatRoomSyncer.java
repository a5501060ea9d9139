/*
 * Keeps a per-member local copy of chat-group profiles in step with TencentGroupApi's
 * getGroupBase. loadChatRoom reads the row stored under a cid. It refetches and updates that row
 * only when its opertime has expired and the caller allows waiting, or fetches and creates a row
 * when none exists, then builds a ShareContent from the row. syncChatRoom fetches on every call
 * and then updates or creates. Both write through the DAO of the given username's member
 * repository, and opertime marks each refresh so DateUtils.isExpired can judge staleness.
 */
package app.chat;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PChatRoom;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.api.service.TencentGroupApi;
import app.cache.model.ShareContent;
import app.media.files.DateUtils;
import app.net.http.ApiManager;

public class ChatRoomSyncer implements InstanceRegistry.Singleton {
    /**
     * With wait false a stale stored row is returned as it is, but a missing row is still fetched,
     * so wait only gates refreshes. If nothing is stored and the request fails, the list stays
     * empty and get(0) below throws IndexOutOfBoundsException.
     */
    public ShareContent loadChatRoom(String username, String cid, boolean wait) throws Exception {
        List<PChatRoom> chatRooms = Repositories.memberRepository(username).dao(PChatRoom.class).queryForEq("cid", cid);
        if (chatRooms.size() > 0) {
            PChatRoom chatRoom = chatRooms.get(0);
            // The refresh rewrites avatar, name, summary, langId and opertime but leaves the
            // stored cid and linkid as they were.
            if (DateUtils.isExpired(chatRoom.getOpertime()) && wait) {
                HttpResult httpResult = ApiManager.getInstance().getApi(TencentGroupApi.class).getGroupBase(cid);
                if (httpResult.success) {
                    JSONObject chatRoomProfile = (JSONObject) httpResult.data;
                    String avatar = chatRoomProfile.optString("avatar");
                    chatRoom.setAvatar(avatar);

                    String name = chatRoomProfile.optString("name");
                    chatRoom.setName(name);

                    String summary = chatRoomProfile.optString("summary");
                    chatRoom.setSummary(summary);

                    String lang = chatRoomProfile.optString("langId");
                    chatRoom.setLangId(lang);

                    // Resetting opertime restarts the expiry window, so the next loads read from
                    // storage again.
                    chatRoom.setOpertime(new Date());
                    Repositories
                            .memberRepository(username)
                            .dao(PChatRoom.class)
                            .update(chatRoom);
                }
            }
        } else {
            HttpResult httpResult = ApiManager.getInstance().getApi(TencentGroupApi.class).getGroupBase(cid);
            if (httpResult.success) {
                JSONObject chatRoomProfile = (JSONObject) httpResult.data;
                PChatRoom chatRoom = new PChatRoom();

                // The new row's cid comes from the profile's id field, not the cid argument, so
                // later lookups by that argument find it only if the two match.
                String groupCid = chatRoomProfile.optString("id");
                chatRoom.setCid(groupCid);

                String linkid = chatRoomProfile.optString("groupId");
                chatRoom.setLinkid(linkid);

                String avatar = chatRoomProfile.optString("avatar");
                chatRoom.setAvatar(avatar);

                String name = chatRoomProfile.optString("name");
                chatRoom.setName(name);

                String summary = chatRoomProfile.optString("summary");
                chatRoom.setSummary(summary);

                String lang = chatRoomProfile.optString("langId");
                chatRoom.setLangId(lang);

                // opertime starts equal to the creation time, so a new row counts as just
                // refreshed.
                chatRoom.setCreateTime(new Date());
                chatRoom.setOpertime(chatRoom.getCreateTime());

                Repositories
                        .memberRepository(username)
                        .dao(PChatRoom.class)
                        .create(chatRoom);

                // Adding the row lets the shared code below read it from the same list whether it
                // was found or created.
                chatRooms.add(chatRoom);
            }
        }

        // If several rows share the cid, only the first is used.
        PChatRoom chatRoom = chatRooms.get(0);
        ShareContent content = new ShareContent();
        chatRoom.getId();
        content.title = chatRoom.getCid();
        content.content = chatRoom.getLinkid();
        content.url = chatRoom.getName();
        content.thumbnail = chatRoom.getAvatar();
        chatRoom.getSummary();
        chatRoom.getLangId();
        return content;
    }

    /**
     * Fetches on every call, whatever the stored row's age, then updates the row or creates one
     * the same way loadChatRoom does.
     */
    public void syncChatRoom(String username, String cid) throws Exception {
        HttpResult httpResult = ApiManager.getInstance().getApi(TencentGroupApi.class).getGroupBase(cid);
        List<PChatRoom> chatRooms = Repositories.memberRepository(username).dao(PChatRoom.class).queryForEq("cid", cid);
        if (chatRooms.size() > 0) {
            PChatRoom chatRoom = chatRooms.get(0);
            JSONObject chatRoomProfile = (JSONObject) httpResult.data;
            String avatar = chatRoomProfile.optString("avatar");
            chatRoom.setAvatar(avatar);

            String name = chatRoomProfile.optString("name");
            chatRoom.setName(name);

            String summary = chatRoomProfile.optString("summary");
            chatRoom.setSummary(summary);

            String lang = chatRoomProfile.optString("langId");
            chatRoom.setLangId(lang);

            // Stamps the refresh so loadChatRoom treats the row as current until it expires again.
            chatRoom.setOpertime(new Date());
            Repositories
                    .memberRepository(username)
                    .dao(PChatRoom.class)
                    .update(chatRoom);
        } else {
            JSONObject chatRoomProfile = (JSONObject) httpResult.data;
            PChatRoom chatRoom = new PChatRoom();

            String groupCid = chatRoomProfile.optString("id");
            chatRoom.setCid(groupCid);

            String linkid = chatRoomProfile.optString("groupId");
            chatRoom.setLinkid(linkid);

            String avatar = chatRoomProfile.optString("avatar");
            chatRoom.setAvatar(avatar);

            String name = chatRoomProfile.optString("name");
            chatRoom.setName(name);

            String summary = chatRoomProfile.optString("summary");
            chatRoom.setSummary(summary);

            String lang = chatRoomProfile.optString("langId");
            chatRoom.setLangId(lang);

            chatRoom.setCreateTime(new Date());
            chatRoom.setOpertime(chatRoom.getCreateTime());
            Repositories
                    .memberRepository(username)
                    .dao(PChatRoom.class)
                    .create(chatRoom);
        }
    }
}
