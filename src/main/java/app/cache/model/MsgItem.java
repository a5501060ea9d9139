package app.cache.model;

import java.util.Date;

/**
 * A one-to-one message read from the local store, in the fields the chat list shows.
 */
public class MsgItem {
    public Integer id;
    public String memberId;
    public String avatar;
    public String direction;
    public String type;
    public String content;
    public String readStatus;
    public String status;
    public String extra;
    public Date createTime;
    public Date modifyTime;
}
