/*
 * Binds a RecyclerView of users grouped by initial letter, where each ShieldingItem carries a
 * letter and, in its name field, the user's data as JSON text. onBindViewHolder parses that JSON
 * on every bind and shows a letter header only on the first row whose letter matches, found by the
 * linear scan in findPositionByLetter. It then fills the avatar, nickname, sex, online marker,
 * origin, location, languages, the "second" figure and topic chips. Taps on the row, the second
 * figure and the timetable icon go to separate listener objects, each given this adapter, and the
 * row and timetable listeners also get the parsed JSON. Topic selection also reads the shared
 * static UserHomeActivity.atFilter, so the rows shown depend on that value at bind time.
 */
package app.feed.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageViewOnline;

import java.util.List;

import app.gallery.ui.ShieldingItem;
import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list it is given by reference, so changes made to that list outside show up on the
 * next bind.
 */
public class IndexedUserListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Used for Glide loads, string resources and inflating topic chips.
     */
    public Context context;
    /**
     * Every item needs a non-empty letter, because binding and findPositionByLetter both call
     * charAt(0) on it.
     */
    public List<ShieldingItem> items;

    public IndexedUserListAdapter(Context context, List<ShieldingItem> listItems) {
        this.context = context;

        items = listItems;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type, so viewType is ignored and every row comes from
        // createViewHolder.
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because createViewHolder is the only source of holders and always
        // returns UserViewHolder.
        UserViewHolder vh = (UserViewHolder) holder;
        ShieldingItem st = items.get(position);

        String f =items.get(position).letter;
        // The uppercased first character is compared as an int code, so "b" and "B" both become 66
        // and fall under the same header.
        int fd = f.toUpperCase().charAt(0);
        // With letters "b", "B", "c", positions 0 and 1 both map to 66 and
        // findPositionByLetter(66) returns 0, so only row 0 gets the B header.
        if (position == findPositionByLetter(fd)) {
            vh.header.setVisibility(View.VISIBLE);
            // The header shows the stored letter as it is, not uppercased.
            vh.header.setText(st.letter);
            vh.bottomLine.setVisibility(View.GONE);
        } else {
            vh.header.setVisibility(View.GONE);
        }

        try {
            // A malformed name or any missing key read with getString throws JSONException, which
            // jumps to the outer catch and leaves the rest of the row with whatever a recycled
            // holder last showed.
            JSONObject itemJosn = new JSONObject(st.name);
            AppLog.logError("___________asdfasdfasdfsdafsdf_______", itemJosn.toString());
            final String photoStr = itemJosn.getString("avatar").toString();;
            vh.itemLayout.setOnClickListener(new OpenIndexedUserClickListener(this, itemJosn));
            // The tag records the adapter position for the clicked row layout.
            vh.itemLayout.setTag(position);
            // Only avatars longer than 10 characters that do not start with "/" go through
            // MediaFiles.toImageUrl; a short value such as "" or a path like "/a/b.png" gets the
            // chan_icons placeholder, as does an empty converted URL.
            if (photoStr.length() > 10) {
                if (!photoStr.startsWith("/")) {
                    try {
                        String imgFile = MediaFiles.toImageUrl(photoStr);
                        if (StringUtils.isNotEmpty(imgFile)) {
                            Glide.with(context)
                                    .load(imgFile)
                                    .into(vh.avatar);
                        } else {
                            Glide.with(context)
                                    .load(R.drawable.chan_icons)
                                    .into(vh.avatar);
                        }
                    } catch (NullPointerException e) {

                    }
                } else {
                    Glide.with(context)
                            .load(R.drawable.chan_icons)
                            .into(vh.avatar);
                }
            } else {
                Glide.with(context)
                        .load(R.drawable.chan_icons)
                        .into(vh.avatar);
            }
            vh.nameText.setText(itemJosn.getString("nickname").toString());
            // Cleared first so that a sex value other than "0" or "1" shows nothing rather than a
            // recycled row's text.
            vh.sexText.setText("");
            String sexis =itemJosn.getString("sex").toString();
            if(sexis.equals("0"))
            {
                vh.sexText.setText(context.getString(R.string.man));
            }else if(sexis.equals("1"))
            {
                vh.sexText.setText(context.getString(R.string.female));
            }
            // Only an onlineState of "1" turns the marker on; any other value, or a missing key,
            // turns it off, so a recycled holder never keeps a stale state.
            if (itemJosn.has("onlineState"))
            {
                if (itemJosn.getString("onlineState").equals("1"))
                {
                    vh.avatar.setIfonline(true);
                } else
                {
                    vh.avatar.setIfonline(false);
                }
            } else
                {
                vh.avatar.setIfonline(false);
                }
            // Every separator line and optional section is hidden first, then a section is shown
            // only when its field is non-empty; the "-- --" text is written into a layout that
            // stays hidden.
            vh.lineFrom.setVisibility(View.GONE);
            vh.lineOne.setVisibility(View.GONE);
            vh.lineTwo.setVisibility(View.GONE);
            vh.lineLanguages.setVisibility(View.GONE);
            vh.lineThree.setVisibility(View.GONE);

            vh.fromLayout.setVisibility(View.GONE);
            vh.homeLocationLayout.setVisibility(View.GONE);
            vh.nativeLangLayout.setVisibility(View.GONE);
            vh.teachLangsLayout.setVisibility(View.GONE);
            vh.learnLangsLayout.setVisibility(View.GONE);
            // The from, at and nativeLang keys must be present, since getString throws on a
            // missing key.
            if(StringUtils.isNotEmpty(itemJosn.getString("from").toString()))
            {
                vh.fromLayout.setVisibility(View.VISIBLE);
                vh.fromText.setText(itemJosn.getString("from").toString());
            }else {
                vh.fromText.setText("-- --");
            }
            if(StringUtils.isNotEmpty(itemJosn.getString("at").toString()))
            {
                vh.homeLocationLayout.setVisibility(View.VISIBLE);
                vh.homeLocationText.setText(itemJosn.getString("at").toString());
            }else{
                vh.homeLocationText.setText("-- --");
            }
            if(StringUtils.isNotEmpty(itemJosn.getString("nativeLang").toString()))
            {
                vh.nativeLangLayout.setVisibility(View.VISIBLE);
                vh.nativeLangText.setText(itemJosn.getString("nativeLang").toString());
            }else {
                vh.nativeLangText.setText("-- --");
            }
            // teachLangs holds JSON array text; each entry gets " ," appended and only the last
            // comma is cut, so ["en","fr"] becomes "en ,fr ,", which is shown as "en ,fr ".
            String take ="";
            try {
                JSONArray listar = new JSONArray(itemJosn.getString("teachLangs").toString());
                for (int i = 0;i<listar.length();i++)
                {
                    take=take+listar.getString(i) + " ,";
                }
            }catch (JSONException e){
                // keep whatever was collected before the error
            }
            if (StringUtils.isNotEmpty(take)){
                vh.teachLangsLayout.setVisibility(View.VISIBLE);
                vh.teachLangsText.setText(take.substring(0,take.length()-1 ));
            } else {
                vh.teachLangsText.setText("-- --");
            }

            // learnLangs uses a bare "," separator, so ["en","fr"] becomes "en,fr," and is shown
            // as "en,fr".
            String learn ="";
            try {
                JSONArray listar = new JSONArray(itemJosn.getString("learnLangs").toString());
                for (int i = 0;i<listar.length();i++)
                {
                    learn=learn+listar.getString(i) + ",";
                }
            }catch (JSONException e){
                // keep whatever was collected before the error
            }
            if (StringUtils.isNotEmpty(learn)){
                vh.learnLangsLayout.setVisibility(View.VISIBLE);
                vh.learnLangsText.setText(learn.substring(0,learn.length()-1 ));
            } else {
                vh.learnLangsText.setText("-- --");
            }

            // The second layout is hidden when the value is empty or "0"; otherwise the value is
            // shown with a trailing space and left double quotation mark.
            String o = itemJosn.getString("second").toString();
            if (StringUtils.isNotEmpty(o)) {
            if (!o.equals("0")) {
                vh.secondText.setText(o +" \u201c");
                vh.secondText.setOnClickListener(new EmptyClickListener(this));
                vh.secondLayout.setVisibility(View.VISIBLE);
            } else
                {
                vh.secondLayout.setVisibility(View.GONE);
                }
            } else
                {
                vh.secondLayout.setVisibility(View.GONE);
                }
            // The pay and video icons are hidden on every bind.
            vh.payIcon.setVisibility(View.GONE);
            vh.videoIcon.setVisibility(View.GONE);
                vh.timetableIcon.setOnClickListener(new IndexedUserTableClickListener(this, itemJosn));

            // The chip container is cleared on every bind so that a recycled row does not pile up
            // chips from earlier users.
            vh.topicsLayout.removeAllViews();
            String tics =itemJosn.getString("topics").toString();
            // Topics text of three characters or fewer, such as "[]", adds no chips; longer text
            // must be a JSON array of objects that each have a topicText key.
            if (tics.length() > 3)
            {
            JSONArray jsonMainArr2 = new JSONArray(tics);
              if (jsonMainArr2.length() ==1)
              {
                  for (int i = 0; i < jsonMainArr2.length(); i++)
                  {
                      JSONObject jsonObjectchild2 = jsonMainArr2.getJSONObject(i);
                      View lmanView_s = LayoutInflater.from(context).inflate(
                              R.layout.text_view_layout, null);
                      TextView comonTesx_s = (TextView) lmanView_s
                              .findViewById(R.id.text_view_layout_s);
                      comonTesx_s.setText(jsonObjectchild2.getString("topicText"));
                      vh.topicsLayout.addView(lmanView_s);
                  }
              } else
              {
                  // With a filter set, the filter text always comes first, even if this user lacks
                  // that topic, and other topics are added until four chips exist. For example,
                  // the filter "Music" with topics Art, Music, Food, Travel, Film gives Music,
                  // Art, Food, Travel.
                  if (StringUtils.isNotEmpty(UserHomeActivity.atFilter))
                  {
                      // the filtered topic goes first, followed by up to three other topics
                      JSONObject jsonObjectchild2 = new JSONObject();
                      jsonObjectchild2.put("topicText", UserHomeActivity.atFilter);
                      JSONArray stringList = new JSONArray();
                      stringList.put(jsonObjectchild2);
                      for (int i = 0; i < jsonMainArr2.length(); i++) {
                          JSONObject jsonObjectchild3 = jsonMainArr2.getJSONObject(i);
                          // Topics equal to the filter are skipped so that it does not show twice.
                          if (!jsonObjectchild3.getString("topicText").toString().equals(jsonObjectchild2.getString("topicText").toString())) {
                              if (stringList.length() < 4) {
                                  stringList.put(jsonObjectchild3);
                              }
                          }
                      }
                      for (int i = 0; i < stringList.length(); i++) {
                          JSONObject jsonObjectchild4 = stringList.getJSONObject(i);
                          View lmanView_s = LayoutInflater.from(context).inflate(
                                  R.layout.text_view_layout, null);
                          TextView comonTesx_s = (TextView) lmanView_s
                                  .findViewById(R.id.text_view_layout_s);
                          comonTesx_s.setText(jsonObjectchild4.getString("topicText"));
                          vh.topicsLayout.addView(lmanView_s);
                      }

                  } else
                      {
                      // Without a filter, every topic becomes a chip, with no cap.
                      for (int i = 0; i < jsonMainArr2.length(); i++)
                      {
                          JSONObject jsonObjectchild2 = jsonMainArr2.getJSONObject(i);
                          View lmanView_s = LayoutInflater.from(context).inflate(
                                  R.layout.text_view_layout, null);
                          TextView comonTesx_s = (TextView) lmanView_s
                                  .findViewById(R.id.text_view_layout_s);
                          comonTesx_s.setText(jsonObjectchild2.getString("topicText"));
                          vh.topicsLayout.addView(lmanView_s);
                      }
                      }
              }
              AppLog.logError("________onNextonNext__aa_______8____",""+itemJosn.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first index whose uppercased first letter has code str, or -1 when none does.
     * The scan runs over the whole list on each bind, so binding costs time in proportion to the
     * list length.
     */
    public int findPositionByLetter(int str) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).letter.toUpperCase().charAt(0) == str) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Looks up all child views of item_followers once per holder, so binding does not repeat the
     * findViewById calls.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public FlowLayout topicsLayout;
        public ImageView payIcon;

        public CircleImageViewOnline avatar;
        public  TextView addressText;
        public TextView nameText;
        public SeekBar seekBar;

        public TextView sexText;
        public TextView fromText;
        public TextView homeLocationText;
        public TextView nativeLangText;
        public TextView teachLangsText;
        public TextView learnLangsText;
        public LinearLayout secondLayout;
        public TextView secondText;
        public ImageView centerImage;

        public ImageView videoIcon;
        public ImageView addressIcon;
        public LinearLayout titleLayout;
        public LinearLayout itemLayout;
        public ImageView timetableIcon;

        public View bottomLine;
        public View lineFrom;
        public View lineOne;
        public View lineTwo;
        public View lineLanguages;
        public View lineThree;

        public LinearLayout dynamicLayout;
        public LinearLayout fromLayout;
        public LinearLayout homeLocationLayout;
        public LinearLayout nativeLangLayout;
        public LinearLayout teachLangsLayout;
        public LinearLayout learnLangsLayout;
        public View bottomView;

        public UserViewHolder(final View v) {
            super(v);

            // Looking up from v and from itemView gives the same result, since the super
            // constructor stores v as itemView.
            this.header = (TextView) v.findViewById(R.id.catalog);
            topicsLayout = (FlowLayout) itemView.findViewById(R.id.flows_Profession_top);
            payIcon = (ImageView) itemView.findViewById(R.id.home_user_laout_pay_img);
            avatar = (CircleImageViewOnline) itemView.findViewById(R.id.fends_item_icon);
            addressText = (TextView) itemView.findViewById(R.id.home_user_item_address);
            nameText = (TextView) itemView.findViewById(R.id.home_user_item_name);
            videoIcon = (ImageView) itemView.findViewById(R.id.home_user_item_vodio_img);
            sexText = (TextView) itemView.findViewById(R.id.home_user_item_sex);
            fromText = (TextView) itemView.findViewById(R.id.home_user_item_from);
            homeLocationText = (TextView) itemView.findViewById(R.id.home_user_item_formhome);
            nativeLangText = (TextView) itemView.findViewById(R.id.home_user_item_nativelang);
            teachLangsText = (TextView) itemView.findViewById(R.id.home_user_item_professor);
            learnLangsText = (TextView) itemView.findViewById(R.id.home_user_item_xuexi);
            secondLayout = (LinearLayout) itemView.findViewById(R.id.home_user_item_layout);
            secondText = (TextView) itemView.findViewById(R.id.home_user_second);
            seekBar = (SeekBar) itemView.findViewById(R.id.user_item_seekbar);
            addressIcon = (ImageView) itemView.findViewById(R.id.user_item_addresicon);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.question_titie_view);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.home_user_item_layoutss);
            timetableIcon = (ImageView) itemView.findViewById(R.id.user_item_layouts_timetabl);
            centerImage = (ImageView) itemView.findViewById(R.id.personal_center_image);

            bottomLine = itemView.findViewById(R.id.home_user_item_b_line);
            lineFrom = itemView.findViewById(R.id.linaer_home_for_view_line);
            lineOne = itemView.findViewById(R.id.teacher_list_view_one);
            lineTwo = itemView.findViewById(R.id.teacher_list_view_two);
            lineLanguages = itemView.findViewById(R.id.linaer_fessor_ongues_line);
            lineThree = itemView.findViewById(R.id.teacher_list_view_three);

            dynamicLayout = (LinearLayout) itemView.findViewById(R.id.linear_new_dynamic_view);
            fromLayout = (LinearLayout) itemView.findViewById(R.id.linaer_home_for_view);
            homeLocationLayout = (LinearLayout) itemView.findViewById(R.id.lineaer_formhome_viwe);
            nativeLangLayout = (LinearLayout) itemView.findViewById(R.id.linaer_home_ongues_view);
            teachLangsLayout = (LinearLayout) itemView.findViewById(R.id.linaer_fessor_ongues_view);
            learnLangsLayout = (LinearLayout) itemView.findViewById(R.id.user_item_learning_view);
            bottomView = itemView.findViewById(R.id.home_teache_item_view_buttom);

        }
    }

    /**
     * Every row, whatever its view type, is built from the item_followers layout inside parent.
     */
    public UserViewHolder createViewHolder(ViewGroup parent) {
        View v = AppHelper.inflateLayout(parent, R.layout.item_followers, parent, false);

        return new UserViewHolder(v);
    }

    @Override
    public void onClick(View v) {

    }
}
