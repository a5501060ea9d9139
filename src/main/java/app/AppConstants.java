package app;

/**
 * Names in the app's shared preferences: the file and the key of the saved soft-keyboard height.
 */
public class AppConstants {
    public static final String SP_NAME = "share_data";
    public static final String KEYBOARD_HEIGHT = "keyboard_height";
}
