/*
 * RecyclerView adapter for a contact list grouped by initial letter. Each row shows a name, an
 * avatar loaded with Glide or a default drawable when the path gives no URL, and an online marker
 * driven by the contact's note. A letter header appears only on the first row of each letter,
 * found by scanning for the first contact with that letter. Taps on the avatar and on the name go
 * to listeners that receive this adapter and the contact.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;
import com.bumptech.glide.Glide;
import app.gallery.ui.ShieldingItem;

import java.util.List;

public class IndexedContactAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public List<ShieldingItem> contacts;
    public Context context;


    public IndexedContactAdapter(Context context, List<ShieldingItem> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * Linear scan for the first index whose letter, upper-cased, starts with the given char code;
     * for letters A, B, B and 'B' it returns 1, and -1 when none match.
     */
    public int findPositionForLetter(int letter) {

        for (int i = 0; i < contacts.size(); i++) {

            // An empty letter string throws from charAt(0).
            if (contacts.get(i).letter.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }

        // 没找到返回-1
        return -1;
    }


    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public ContactViewHolder inflateViewHolder(ViewGroup parent) {
        View itemView = AppHelper.inflateLayout(parent, R.layout.item, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        ShieldingItem contact = contacts.get(position);
        String nickname = contact.name;
        contactViewHolder.titleView.setText(nickname);
        // When the converted path is empty, the chan_icons drawable is shown instead.
        String url = MediaFiles.toImageUrlSafe(contact.path);
        if (StringUtils.isNotEmpty(url)) {
            Glide.with(context).load(url).into((contactViewHolder).iconView);
        } else {
            Glide.with(context).load(R.drawable.chan_icons).into((contactViewHolder).iconView);
        }
        // Listeners are rebuilt on every bind so a recycled row acts on its current contact.
        contactViewHolder.iconView.setOnClickListener(new OpenContactImageClickListener(this, contact));
        contactViewHolder.titleView.setOnClickListener(new ContactIntroductionClickListener(this, contact));

        // A non-empty note turns the marker on, with "1" meaning online and any other value
        // offline; an empty note hides the marker.
        if (StringUtils.isNotEmpty(contact.note)) {
            contactViewHolder.iconView.setIfshow_online(true);
            if (contact.note.equals("1")) {
                contactViewHolder.iconView.setIfonline(true);
            } else {
                contactViewHolder.iconView.setIfonline(false);
            }
        } else {
            contactViewHolder.iconView.setIfshow_online(false);
        }


        //如果是当前位置的话 设置显示在头部
        if (position == findPositionForLetter(contacts.get(position).letter.charAt(0))) {
            // Rows of one letter must sit together: for letters B, B at positions 1 and 2, only
            // position 1 shows the "B" header.
            contactViewHolder.catalogView.setVisibility(View.VISIBLE);
            contactViewHolder.catalogView.setText(contact.letter);
        } else {
            //隐藏姓名首字母
            contactViewHolder.catalogView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * Caches the name, header and avatar views of one row.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView catalogView;
        public CircleImageViewOnline iconView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.facebook.R.id.title);
            catalogView = (TextView) itemView.findViewById(R.id.catalog);
            iconView = (CircleImageViewOnline) itemView.findViewById(R.id.item_icon);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
