// Stands in for the cloud video-on-demand upload client's listener: progress in bytes, then one
// result, both on the main thread.
package app.fennodex.core.video;

public interface VideoPublishListener {
    void onProgress(long uploaded, long total);

    void onPublishResult(VideoPublishResult result);
}
