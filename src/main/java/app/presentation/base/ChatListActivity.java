/*
 * Binds BaseTalkActivity to BaseViewModel and CallBinding3, adding one static item list shared by
 * every instance in the process.
 */
package app.presentation.base;

import app.databinding.CallBinding3;
import app.group.topic.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatListActivity extends BaseTalkActivity<BaseViewModel, CallBinding3> {
    public static List<HashMap<String, Object>> cachedItems = new ArrayList<>();
}
