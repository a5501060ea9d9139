// Stands in for the cloud video-on-demand upload client's publish parameters: the upload signature
// that the app's server issued and the local video file (filePath, or outputPath where a caller
// names it so), and the title a caller gives it.
package app.fennodex.core.video;

public class VideoPublishRequest {
    public String sign;
    public String filePath;
    public String outputPath;
    public String title;
}
