/*
 * Plain holder that pairs a title with a list of URL strings.
 */
package app.dramevia.listeners.media;

import java.util.List;

public class MediaBundle
{
    public String title;
    public List<String> urls;
}
