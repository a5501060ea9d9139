/*
 * Carries the title, text, link and thumbnail for one share action.
 */
package app.cache.model;

public class ShareContent {
    public String title;
    public String content;
    public String url;
    public String thumbnail;
}
