/*
 * Data holder for a conversation: name, summary, owning contact, member contacts and a pinned
 * flag.
 */
package app.model;

import java.util.List;

public class Conversation {

    public String name;
    public String summary;
    public Contact owner;
    public List<Contact> members;
    public boolean pinned;
}
