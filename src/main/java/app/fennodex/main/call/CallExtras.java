package app.fennodex.main.call;

/**
 * Intent extras of the call screens.
 */
public class CallExtras {
    /** true when the screen is opened by the side that places the call. */
    public static final String FLAG = "isCaller";
}
