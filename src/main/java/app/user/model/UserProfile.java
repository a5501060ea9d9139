/*
 * Plain holder for a user's nickname and avatar URL, both starting as empty strings rather than
 * null.
 */
package app.user.model;

public class UserProfile {
    public String nickname = "";

    public String avatarUrl = "";
}
