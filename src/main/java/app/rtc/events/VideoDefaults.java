/*
 * Sets the static profile field to 1 once, when the class is initialized.
 */
package app.rtc.events;

import io.agora.rtc.video.VideoEncoderConfiguration;

// Default video settings
public class VideoDefaults {
    public static int profile;

    static {
        VideoEncoderConfiguration.VideoDimensions dimension = VideoEncoderConfiguration.VD_640x360;
        profile = 1;
    }
}
