package app.contact.model;

/**
 * One entry of a picker list (a language or an area): its id and its shown name.
 */
public class ContactEntry {
    public String userId;
    public String name;
}
