/*
 * Exposes one static, mutable list of string-keyed maps, shared process-wide, on an activity
 * subclass.
 */
package app.chat.cache;

import app.presentation.base.BaseTalkActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryCache extends BaseTalkActivity {

    public static List<HashMap<String, Object>> mapList = new ArrayList<>();
}
