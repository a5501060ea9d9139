/*
 * Declares the two no-argument playback notifications, stop and start.
 */
package app.service.holder;

public interface PlaybackListener {

    public void stop();

    public void start();
}
