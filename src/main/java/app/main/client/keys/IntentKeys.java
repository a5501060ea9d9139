package app.main.client.keys;

/**
 * Intent extras of the VoIP call screen.
 */
public class IntentKeys {
    /** true when the call is a voice-only call. */
    public static final String i_intent_voice_uid = "voice_uid";
}
