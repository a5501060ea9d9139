/*
 * Holds one static, mutable list of speak-language maps shared across the whole process. It starts
 * empty, and nothing here fills or clears it.
 */
package app.account.action;

import app.presentation.base.BaseTalkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeakLangCache extends BaseTalkActivity {
    public static List<HashMap<String, Object>> speakLangs = new ArrayList<>();
}
