// Stands in for the cloud video-on-demand upload client's publish result: code 0 means published,
// message says why not; videoUrl and coverUrl are where the video and its cover are served.
package app.fennodex.core.video;

public class VideoPublishResult {
    public int code;
    public String message = "";
    public String videoId = "";
    public String videoUrl = "";
    public String coverUrl = "";
}
