/*
 * List adapter for choosing contacts to invite. The row count comes from items, but row content
 * comes from the contacts list of ShieldingItem at the same position, so contacts must be
 * assigned, with the same length and order, before the list is shown. A row shows a checkbox only
 * for contacts not found in userMemIds or InvitationActivity.invitationCache, and a letter header
 * on the first row of each letter group. Checked states sit in a static map keyed by position.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.InvitationActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.gallery.ui.ShieldingItem;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

public class InviteContactsAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Static and replaced by each new adapter with every position set to false, so the most
     * recently built adapter defines the states; getView unboxes the value, so every position
     * below getCount needs an entry.
     */
    public static HashMap<Integer, Boolean> checkedStates;
    public Context context;
    public List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    /**
     * When false, the row's label text is replaced with the Havetoshare string after the other
     * label logic.
     */
    public boolean shareMode = true;
    public List<ShieldingItem> contacts = null;
    public List<String> userMemIds;

    public InviteContactsAdapter(Context c, List<HashMap<String, Object>> items, List<String> userMemIds) {
        this.context = c;
        this.items = items;
        this.userMemIds = userMemIds;
        checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < this.items.size(); i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Scans rows in order and returns the first index whose letter's uppercased first character
     * equals section taken as a character code, or -1 if none does. Example: section 66 ('B') with
     * letters a, b, B returns 1.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = contacts.get(i).letter;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Example: letter "b" gives 66, the same code getPositionForSection looks for, so the two
     * methods agree on section numbers while getSections stays empty.
     */
    @Override
    public int getSectionForPosition(int position) {
        // The section is the uppercased first char of the letter, taken as a number.
        return contacts.get(position).letter.toUpperCase().charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder = null;
        // A view is inflated only when none is recycled; otherwise the holder stored in its tag is
        // reused and every field is set again below.
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.invitationchatadpterlayout, null);

            viewHolder.titleView = (TextView) convertView.findViewById(R.id.invitaion_text);
            viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.invitaion_name);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.invitaion_icon);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        HashMap<String, Object> dataFile = items.get(position);
        // With an empty contact list, the row shows the title label and no checkbox.
        if (contacts.size() > 0) {
            viewHolder.subtitleView.setText(contacts.get(position).name);
            String avatarUrl = MediaFiles.toImageUrlSafe(contacts.get(position).path);
            if (StringUtils.isNotEmpty(avatarUrl)) {
                Glide.with(context).load(avatarUrl).into(viewHolder.avatarView);
            } else {
                Glide.with(context).load(R.drawable.chan_icons).into(viewHolder.avatarView);
            }
            boolean insTeamGroup = true;
            // A contact whose tag equals any entry in userMemIds gets the label instead of a
            // checkbox; the loop checks every entry without stopping early.
            for (int i = 0; i < userMemIds.size(); i++) {
                if (contacts.get(position).tag.equals(userMemIds.get(i))) {
                    insTeamGroup = false;
                }
            }
            if (insTeamGroup) {
                viewHolder.titleView.setVisibility(View.GONE);
                viewHolder.checkBox.setVisibility(View.VISIBLE);

                // Among checkable contacts, those already in InvitationActivity.invitationCache get
                // the Haveinthechatroom label instead of a checkbox.
                if (InvitationActivity.invitationCache != null) {
                    boolean bool = true;
                    for (int i = 0; i < InvitationActivity.invitationCache.size(); i++) {
                        HashMap<String, Object> map1 = InvitationActivity.invitationCache.get(i);
                        // The contact tag is compared with the cached map's "id" by equals, so
                        // only an equal String id counts as already in the chat room.
                        if (contacts.get(position).tag.equals(map1.get("id"))) {
                            bool = false;
                        }
                    }
                    if (!bool) {
                        viewHolder.titleView.setVisibility(View.VISIBLE);
                        viewHolder.checkBox.setVisibility(View.GONE);
                        viewHolder.titleView.setText(R.string.Haveinthechatroom);
                    }
                }
            } else {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setVisibility(View.GONE);
            }
        } else {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        if(!shareMode){
            viewHolder.titleView.setText(R.string.Havetoshare);
        }

        int section = getSectionForPosition(position);
        ShieldingItem mContent = contacts.get(position);
        // The letter header shows only on the first row of its group. Example: letters A, A, B
        // show headers on rows 0 and 2.
        if (position == getPositionForSection(section)) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setText(mContent.letter);
        } else {
            viewHolder.contentView.setVisibility(View.GONE);
        }
        // The checkbox is reset from the static map on each bind, so a recycled view shows the
        // state of its current position.
        boolean check_ChatRoom_status = checkedStates.get(position);
        viewHolder.checkBox.setChecked(check_ChatRoom_status);
        return convertView;
    }
}
