/*
 * Receives start when prepared audio begins and stop when playback ends.
 */
package app.media.voice;

public interface PlayerCallback {

	void start();

	void stop();

}
