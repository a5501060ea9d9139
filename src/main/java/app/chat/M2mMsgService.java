package app.chat;

import com.garvira.fennodex.Application;
import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PM2mMsg;

import java.sql.SQLException;
import java.util.Date;

import app.registry.ObjectRegistry;

/**
 * One-to-one messages kept in the member's local store.
 */
public class M2mMsgService extends ObjectRegistry.RegisteredObject {

    /**
     * Puts the shared topic into the chat with memberId as the newest sent message, so the chat
     * screen opens on it. Returns false when it could not be stored.
     */
    public boolean prepareChat(String memberId, String topic) {
        PM2mMsg msg = new PM2mMsg();
        msg.setOppid(memberId);
        msg.setDirection("send");
        msg.setType("topic");
        msg.setMsg(topic);
        msg.setConsumStatus("read");
        msg.setTransforStatus("sending");
        msg.setCreatetime(new Date());
        msg.setOpertime(new Date());
        try {
            Repositories.memberRepository(Application.instance2.getMemberId()).dao(PM2mMsg.class).create(msg);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
