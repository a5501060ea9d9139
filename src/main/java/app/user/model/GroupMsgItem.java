package app.user.model;

import java.util.Date;

/**
 * A group message read from the local store, with its sender's name and avatar.
 */
public class GroupMsgItem {
    public Integer id;
    public String senderId;
    public String senderName;
    public String avatar;
    public String direction;
    public String type;
    public String content;
    public String readStatus;
    public String sendStatus;
    public Date time;
    public Date updateTime;
}
