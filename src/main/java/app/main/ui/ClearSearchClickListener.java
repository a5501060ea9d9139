package app.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

/**
 * Empties the search field of the area picker; its ContactSearchWatcher then shows the whole list
 * again.
 */
public class ClearSearchClickListener implements View.OnClickListener {
    public final EditText editText;

    public ClearSearchClickListener(LanguageDialogLoader owner, EditText editText, ListView listView, List items, ImageView clearButton) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
