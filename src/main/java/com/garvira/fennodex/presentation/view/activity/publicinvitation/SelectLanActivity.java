/*
 * Lists languages and passes the tapped one back to PublicinvitationTabActivity through its static
 * fields, not through a result intent. LoadLanguagesTask starts in onCreate. A tap copies the
 * entry's name and userId into languageName and languageId, sets filterChanged and finishes. The
 * tab activity's onResume then applies the new filter.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.contact.model.ContactEntry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.invitation.task.LoadLanguagesTask;

import java.util.List;

public class SelectLanActivity extends BaseActivity {


    public ListView languageList;
    /**
     * Not assigned anywhere in this class's code. The click handler indexes it by position, so it
     * must be filled in row order before any tap.
     */
    public List<ContactEntry> languages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lan);
        setTitle(R.string.Selectthelanguage);

        languageList = (ListView) findViewById(R.id.select_lang);

        new LoadLanguagesTask(this).start2();

        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactEntry item = languages.get(position);
                PublicinvitationTabActivity.languageName = item.name;
                PublicinvitationTabActivity.languageId = item.userId;
                // Setting this flag makes the tab activity's next onResume update the filter label
                // and reset icon, then reload.
                PublicinvitationTabActivity.filterChanged=true;
                finish();
            }
        });
    }


    /**
     * Binds each language name into a shared list-row layout and hides that layout's checkbox on
     * every bind.
     */
    public class LanguageAdapter extends BaseAdapter {
        public List<ContactEntry> items;

        public LanguageAdapter(List<ContactEntry> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(SelectLanActivity.this).inflate(
                        R.layout.recyclerview_list_view_item, null);
            }
            view.findViewById(R.id.item_cb).setVisibility(View.GONE);
            ContactEntry item = items.get(position);
            ((TextView) view.findViewById(R.id.item_tv)).setText(item.name);
            return view;
        }
    }
}
