package app.dynamic.action;

import app.presentation.base.BaseTalkActivity;

/**
 * State lives in static fields, so it is shared by all instances for the life of the process.
 */
public class ReadMeState extends BaseTalkActivity {

    /**
     * Starts as true; the strings below start empty.
     */
    public static boolean isEnabled = true;

    public static String currentPageId = "";

    public static String currentSubject = "";
}
