package app.fennodex.core.video;

/**
 * Outcome of a publish: code 0 is success, with the published video's address.
 */
public class VideoPublishResult {
    public int code;
    public String message;
    public String videoUrl;
    public String coverUrl;
}
