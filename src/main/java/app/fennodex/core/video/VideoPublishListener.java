package app.fennodex.core.video;

/**
 * Progress and outcome of VideoPublisher.publish, reported on the main thread.
 */
public interface VideoPublishListener {
    void onProgress(long current, long total);

    void onPublishResult(VideoPublishResult result);
}
