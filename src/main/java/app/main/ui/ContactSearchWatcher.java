package app.main.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.ListView;

import com.garvira.fennodex.R;

import app.contact.model.ContactEntry;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the area picker of a LanguageDialogLoader by the typed text. An empty text shows the
 * whole list again and puts the clear button back to its idle image.
 */
public class ContactSearchWatcher implements TextWatcher {
    public final LanguageDialogLoader owner;
    public final ImageView clearButton;
    public final List<ContactEntry> items;
    public final ListView listView;

    public ContactSearchWatcher(LanguageDialogLoader owner, ImageView clearButton, String language, List items, ListView listView) {
        this.owner = owner;
        this.clearButton = clearButton;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (StringUtils.isNotEmpty(text)) {
            clearButton.setImageResource(R.drawable.fsdfsdfd);
            List<ContactEntry> found = new ArrayList<>();
            for (ContactEntry entry : items) {
                if (entry.name != null && entry.name.contains(text)) {
                    found.add(entry);
                }
            }
            listView.setAdapter(owner.activity.new LanguageAdapter(found));
        } else {
            clearButton.setImageResource(R.drawable.select_huise);
            listView.setAdapter(owner.activity.new LanguageAdapter(items));
        }
    }
}
