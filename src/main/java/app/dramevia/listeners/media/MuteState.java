/*
 * Keeps one process-wide mute flag in a static field that starts muted; MuteToggleListener flips
 * it.
 */
package app.dramevia.listeners.media;

public class MuteState
{
    /* ===========================================================================================
     * Static Field(s)
     * =========================================================================================== */
    public static boolean muted = true;
}
