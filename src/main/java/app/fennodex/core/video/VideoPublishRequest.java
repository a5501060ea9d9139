package app.fennodex.core.video;

/**
 * One video to publish: the upload signature the app server gave, the file and its title.
 */
public class VideoPublishRequest {
    public String sign;
    public String filePath;
    public String title;
}
