/*
 * Contact whose identity is its key alone: equals and hashCode use only key, with two null keys
 * equal, and the constructor keeps only the key argument.
 */
package app.model;

public class Contact {

    public String key;
    public boolean active;

    public Contact(String origin, String key, long server, long date) {
        this.key = key;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Contact.class == obj.getClass()) {
            String key1 = this.key;
            String key2 = ((Contact) (obj)).key;
            return key1 == null ? key2 == null : key1.equals(key2);
        }
        return false;
    }

    @Override
    public int hashCode() {
        String s = this.key;
        return s != null ? s.hashCode() : 0;
    }
}
