/*
 * Adapts a list of ShieldingItem entries to ListView rows grouped by first letter, with a letter
 * header above the first row of each group. getView binds the avatar, online flag, name and
 * header. It decides whether a row opens a group through getPositionForSection and
 * getSectionForPosition, which both key sections on the uppercased first character of an item's
 * letter. Tapping an avatar opens ImageActivity for that item's path. The list passed in is held
 * by reference and read on every call.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;

import java.util.List;

import app.gallery.ui.ShieldingItem;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

public class ContactListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Rows in display order; getCount calls size on it, so it must not be null.
     */
    public List<ShieldingItem> sectionTextView = null;

    public Context context;

    public ContactListAdapter(Context context2, List<ShieldingItem> list) {
        this.context = context2;
        this.sectionTextView = list;
    }

    @Override
    public int getCount() {
        return this.sectionTextView.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sectionTextView.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan that returns the first index whose uppercased first letter equals section,
        // compared as a char code, or -1 when none match. Example: section 66 matches an item
        // whose letter is "b", since "B" is char 66. Each item's letter must be non-empty, or
        // charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            if (this.sectionTextView.get(i).letter.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // Gives no section labels; the sections used in this class are the char codes that
        // getSectionForPosition returns.
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The first letter is uppercased here, matching getPositionForSection.
        return this.sectionTextView.get(position).letter.toUpperCase().charAt(0);
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ContactViewHolder h;
        View v;
        if (view == null) {
            h = new ContactViewHolder();
            // Inflated without a parent; the holder is stored as the tag so a recycled row skips
            // the findViewById lookups.
            v = LayoutInflater.from(context).inflate(R.layout.item, null);
            h.titleText = (TextView) v.findViewById(com.facebook.R.id.title);
            h.catalogText = (TextView) v.findViewById(R.id.catalog);
            h.iconView = (CircleImageViewOnline) v.findViewById(R.id.item_icon);
            v.setTag(h);
        } else {
            h = (ContactViewHolder) view.getTag();
            v = view;
        }

        String image = MediaFiles.toImageUrlSafe(sectionTextView.get(position).path);
        // An empty image URL clears the icon, so a recycled view does not keep the previous one.
        if (StringUtils.isNotEmpty(image)) {
            Glide.with(context).load(image).into(h.iconView);
        } else {
            Glide.with(context).load((String) null).into(h.iconView);
        }

        h.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Passes the item's raw path, not the converted image URL used for the icon, along
                // with a fixed key of "2".
                Intent intent = new Intent(context, ImageActivity.class);
                intent.putExtra("key", "2");
                intent.putExtra("url", sectionTextView.get(position).path);
                context.startActivity(intent);

            }
        });

        // Only a note of exactly "1" marks the contact online; note must be non-null, since equals
        // is called on it.
        if (sectionTextView.get(position).note.equals("1")) {
            h.iconView.setIfonline(true);
        } else {
            h.iconView.setIfonline(false);

        }


        ShieldingItem c = this.sectionTextView.get(position);
        // A row shows its letter header only when it is the first row of its letter group. Example
        // with letters A, a, B: row 1 maps to section 65, whose first row is 0, so its header is
        // hidden; row 2 maps to 66, first found at 2, so it is shown. Rows with the same letter
        // must be adjacent, or a later run of that letter gets no header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            h.catalogText.setVisibility(View.VISIBLE);
            h.catalogText.setText(c.letter);
        } else {
            h.catalogText.setVisibility(View.GONE);
        }
        h.titleText.setText(this.sectionTextView.get(position).name);
        return v;
    }

    public static final class ContactViewHolder {
        public TextView catalogText;
        public CircleImageViewOnline iconView;
        public TextView titleText;
    }
}
