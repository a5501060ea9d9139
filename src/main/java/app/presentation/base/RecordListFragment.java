/*
 * Fragment bound to CallBinding that holds a list of records, each a map from string keys to
 * values.
 */
package app.presentation.base;

import app.group.topic.viewmodel.BaseViewModel;
import app.databinding.CallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecordListFragment extends BaseTalkActivity<BaseViewModel, CallBinding> {
    /**
     * Static, so every instance shares one list and it outlives any single fragment.
     */
    public static List<HashMap<String, Object>> records = new ArrayList<HashMap<String, Object>>();

}
