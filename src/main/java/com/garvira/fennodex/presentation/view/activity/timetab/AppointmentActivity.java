package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.SideBar;

import app.feed.ui.InviteContactsAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.main.ui.TranslateActivity;
import app.timetab.tasks.AppointmentListLoadTask;
import app.timetab.tasks.SelectionItemClickListener;
import app.timetab.tasks.SideBarSectionListener;
import app.timetab.tasks.SubmitSelectedClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Invites friends into one free unit of my timetable: the friends are listed by index letter, and
 * every ticked friend gets an appointment request for the unit (extras "begin" and "end").
 */
public class AppointmentActivity extends TranslateActivity {
    public List<HashMap<String, Object>> appointments = new ArrayList<>();
    public List<ShieldingItem> contacts = new ArrayList<>();
    /** Ids of friends that cannot be ticked; nobody is excluded here. */
    public List<String> letters = new ArrayList<>();
    public SortComparator letterIndexer = new SortComparator();
    public InviteContactsAdapter contactAdapter;
    public ListView invitationsList;
    /** How many friends are ticked. */
    public int currentPosition = 0;
    public String beginDate;
    public String endDate;

    /**
     * Turns the friend maps ("nickname", "avatar", "id") into index entries; names not starting
     * with a letter go under "#".
     */
    public static List<ShieldingItem> buildContacts(AppointmentActivity activity, List<HashMap<String, Object>> list) {
        List<ShieldingItem> items = new ArrayList<>();
        for (HashMap<String, Object> map : list) {
            ShieldingItem item = new ShieldingItem();
            item.name = map.get("nickname").toString();
            String converted = CharacterParser.instance.toPinyin(item.name);
            String letter = converted.isEmpty() ? "#" : converted.substring(0, 1).toUpperCase();
            item.letter = letter.matches("[A-Z]") ? letter : "#";
            item.path = map.get("avatar").toString();
            item.tag = map.get("id").toString();
            items.add(item);
        }
        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        beginDate = getIntent().getStringExtra("begin");
        endDate = getIntent().getStringExtra("end");
        invitationsList = (ListView) findViewById(R.id.appointment_list);
        invitationsList.setOnItemClickListener(new SelectionItemClickListener(this));
        findViewById(R.id.title_layout_save).setOnClickListener(new SubmitSelectedClickListener(this));
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.dialog));
        sideBar.setOnTouchingLetterChangedListener(new SideBarSectionListener(this));
        new AppointmentListLoadTask(this).start2();
    }
}
