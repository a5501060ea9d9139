/*
 * Shows one row per time slot from a list of JSONObjects. Each row holds the slot's start time as
 * HH:mm, a count badge, and a horizontal strip of up to eleven invitation cards taken from the
 * slot's "invitations" array. Tapping the row, or the eleventh card that carries an overlay, opens
 * the slot's time list with begin, end, type and the language chosen on the tab activity; tapping
 * any other card opens that invitation's detail. The type field switches the card content: when
 * empty, the fee and the kind of invitation; when set, a countdown to the slot's start and, for
 * the two tutor kinds, the fee.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionDetailActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.TimeListActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

//公开邀请页面适配器
public class PublicInvitationListAdapter extends BaseAdapter {
    public Context context;
    public List<JSONObject> items;

    /**
     * An empty value selects the fee-and-kind card layout below. Any non-empty value selects the
     * countdown layout and is also passed on as the "type" extra.
     */
    public String type = "";//用于区分邀请页面
    public PublicInvitationListAdapter(Context context, List<JSONObject> data) {
        this.context = context;
        this.items = data;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.invitaion_item_layout, null);
        }
        view.setLayerType(View. LAYER_TYPE_SOFTWARE, null);   //使用软件绘制层
        LinearLayout  linearLayout = view.findViewById(R.id.linear_new_dynamic_view);
        // Cards from a recycled row are removed first; otherwise the strip would keep the previous
        // slot's cards and append the new ones after them.
        linearLayout.removeAllViews();

        final JSONObject item = items.get(position);

        // The pattern uses the device's default locale and time zone, and "begin" is read as a
        // string and parsed as epoch milliseconds. A JSONException only skips the time label, and
        // the row still binds.
        SimpleDateFormat sdfFullTime = new SimpleDateFormat("HH:mm");
        //格式化时间
        try {
            String dateFullTime = sdfFullTime.format(new Date(Long.parseLong(item.getString("begin"))));
            TextView textView = ((TextView) view.findViewById(R.id.text_begin_time));
            textView.setText(dateFullTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //整项点击进入时间列表
        view.findViewById(R.id.invition_item_views).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The language name and id come from static fields of
                    // PublicinvitationTabActivity, so they reflect that screen's choice at tap
                    // time, not at bind time.
                    context.startActivity(new Intent(context, TimeListActivity.class).putExtra("begin",item.getString("begin")).putExtra("end",item.getString("end")).putExtra("type",type).putExtra("lan_name", PublicinvitationTabActivity.languageName).putExtra("lan_id",PublicinvitationTabActivity.languageId));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        AppLog.logError("_____horizontalScrollView____________",item.toString()+"________________"+position);
        try {
            // One catch outside the loop handles every JSONException from here on, so a bad card
            // ends the strip at that card and keeps the cards already added.
            JSONArray listData = item.getJSONArray("invitations");

            int length = listData.length();
            // The badge shows the full array length, not the number of cards drawn: 15 invitations
            // show "15" while only 11 cards appear. With a single invitation the badge is hidden
            // but keeps its space, because it is set INVISIBLE.
            if (length>1){
                view.findViewById(R.id.more).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.more)).setText(""+listData.length());
            }else {
                view.findViewById(R.id.more).setVisibility(View.INVISIBLE);
            }

            // Caps the strip at 11 cards; with 11 or more invitations, the card at index 10
            // becomes the overflow card.
            if (length>10){
                length =11;
            }
            for (int i=0;i<length;i++){
                View viewadd = LayoutInflater.from(context).inflate(R.layout.invitaion_item_addview_layout, null);
                JSONObject itemData = listData.getJSONObject(i);

                // When the URL is empty no image is loaded, so the freshly inflated card keeps the
                // picture its layout defines.
                String url = MediaFiles.toImageUrlSafe(itemData.getString("avatar"));
                if (StringUtils.isNotEmpty(url)) {
                    Glide.with(context).load(url).into((ImageView) viewadd.findViewById(R.id.imageView5));
                }

                ((TextView) viewadd.findViewById(R.id.textView12)).setText(itemData.getString("language"));
                ((TextView) viewadd.findViewById(R.id.text_monerts_name)).setText(itemData.getString("nickname"));
                // With an empty type, TimeLifte holds the fee followed by the RMB string and
                // text_monertsss holds the kind label. PRACTICE_TOGETHER hides the fee, and
                // unknown kinds keep the fee and leave the label as inflated.
                if (!StringUtils.isNotEmpty(type)){
                    viewadd.findViewById(R.id.TimeLifte_img).setVisibility(View.GONE);
                    ((TextView) viewadd.findViewById(R.id.TimeLifte)).setText(StringUtils.formatFee(itemData.getString("fee"))+" " +context.getString(R.string.RMB));
                    String typeName = itemData.getString("type");
                    if (typeName.equals("SEEK_A_TUTOR")){
                        ((TextView) viewadd.findViewById(R.id.text_monertsss)).setText(R.string.Seekingatutor);
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.VISIBLE);
                    }else if (typeName.equals("I_TUTOR")) {
                        ((TextView) viewadd.findViewById(R.id.text_monertsss)).setText(R.string.Seeksatutorss);
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.VISIBLE);
                    }else if (typeName.equals("PRACTICE_TOGETHER")){
                        ((TextView) viewadd.findViewById(R.id.text_monertsss)).setText(R.string.Practictogether);
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.INVISIBLE);
                        viewadd.findViewById(R.id.TimeLifte_img).setVisibility(View.GONE);
                    }else {
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.VISIBLE);
                    }
                }else {
                    // The countdown comes from the slot's "begin", so it is the same for every
                    // card in the row.
                    String fen = DateUtils.formatCountdownVerbose(item.getString("begin"));
                    ((TextView) viewadd.findViewById(R.id.TimeLifte)).setText(" "+fen);
                    viewadd.findViewById(R.id.TimeLifte_img).setVisibility(View.VISIBLE);
                    String typeName = itemData.getString("type");
                    // The tutor kinds show the fee in the label, while PRACTICE_TOGETHER shows its
                    // label and hides both the countdown and the clock icon.
                    if (typeName.equals("SEEK_A_TUTOR")){
                        ((TextView) viewadd.findViewById(R.id.text_monertsss)).setText(StringUtils.formatFee(itemData.getString("fee"))+" " +context.getString(R.string.RMB));
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.VISIBLE);
                    }else if (typeName.equals("I_TUTOR")) {
                        ((TextView) viewadd.findViewById(R.id.text_monertsss)).setText(StringUtils.formatFee(itemData.getString("fee"))+" " +context.getString(R.string.RMB));
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.VISIBLE);
                    }else if (typeName.equals("PRACTICE_TOGETHER")){
                        ((TextView) viewadd.findViewById(R.id.text_monertsss)).setText(R.string.Practictogether);
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.INVISIBLE);
                        viewadd.findViewById(R.id.TimeLifte_img).setVisibility(View.GONE);
                    }else {
                        viewadd.findViewById(R.id.TimeLifte).setVisibility(View.VISIBLE);
                    }

                }
                // Only the card at index 10 gets the overlay image and text. All earlier cards
                // hide them with INVISIBLE, so every card keeps the same size.
                if (i==10){
                    viewadd.findViewById(R.id.invitaon_img_tm).setVisibility(View.VISIBLE);
                    viewadd.findViewById(R.id.invitaon_text_tm).setVisibility(View.VISIBLE);
                }else {
                    viewadd.findViewById(R.id.invitaon_img_tm).setVisibility(View.INVISIBLE);
                    viewadd.findViewById(R.id.invitaon_text_tm).setVisibility(View.INVISIBLE);
                }

                viewadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The overlay's visibility decides the target, so the overflow card
                            // acts like a tap on the row and opens the time list.
                            if (viewadd.findViewById(R.id.invitaon_img_tm).getVisibility()==View.VISIBLE){
                                try {
                                    context.startActivity(new Intent(context, TimeListActivity.class).putExtra("begin",item.getString("begin")).putExtra("end",item.getString("end")).putExtra("type",type).putExtra("lan_name", PublicinvitationTabActivity.languageName).putExtra("lan_id",PublicinvitationTabActivity.languageId));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }else {
                                // getString on "id" can throw at tap time; the outer catch only
                                // prints the exception.
                                context.startActivity(new Intent(context, InvitaionDetailActivity.class)
                                        .putExtra("id",itemData.getString("id")));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                linearLayout.addView(viewadd);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

}
