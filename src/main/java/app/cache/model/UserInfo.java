/*
 * Holds a user's name and avatar; only name has a getter.
 */
package app.cache.model;

public class UserInfo {
    public String name;
    public String avatar;

    public String getName() {
        return this.name;
    }
}
