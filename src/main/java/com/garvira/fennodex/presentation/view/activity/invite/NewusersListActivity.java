/*
 * Shows the list of users the current user referred, inside a swipe-to-refresh layout. The users
 * list holds one JSONObject per person and is what NewusersAdapter reads for its count and its
 * rows. A RecruitListTask is started with this activity on every resume, and pull-to-refresh and
 * item taps go to listeners that also receive the activity.
 */
package com.garvira.fennodex.presentation.view.activity.invite;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.invite.RecruitListTask;
import app.invite.RecruitRefreshListener;
import app.invite.RecruitItemClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewusersListActivity extends BaseActivity {
    public ListView listView;
   public  SwipeRefreshLayout  refreshLayout;
    /**
     * Adapter methods read this list directly, so after it changes the adapter must be notified,
     * as BaseAdapter requires, before the ListView sees the new count.
     */
    public List<JSONObject> users=  new ArrayList<JSONObject>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newusers_list);
        setTitle(R.string.NewusersIreferred);

        listView=(ListView)findViewById(R.id.list_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);

        refreshLayout.setOnRefreshListener(new RecruitRefreshListener(this));
        listView.setOnItemClickListener(new RecruitItemClickListener(this));


    }


    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewusersListActivity");
        MobclickAgent.onPause(this);
    }
    public  void  onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewusersListActivity");
        MobclickAgent.onResume(this);
        // Placed in onResume rather than onCreate, so the list loads on first display and again
        // each time the user comes back to this screen.
        new RecruitListTask(this).execute();
    }

  public  class  NewusersAdapter  extends  BaseAdapter{

        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions are used as ids, so an id names a row slot rather than a user and can
            // point to someone else after a reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView==null){
                // Inflating with a null parent ignores the root layout parameters of the item
                // layout; recycled rows skip this and reuse the existing view.
                convertView =  LayoutInflater.from(NewusersListActivity.this).inflate(R.layout.my_user_item_view_layout, null);
            }
            JSONObject myuser=users.get(position);

            try {
                // getString throws JSONException when a key is missing. That jumps to the catch
                // and leaves the later fields of a recycled row showing the previous user's
                // values.
                String avatar= MediaFiles.toImageUrlSafe(myuser.getString("avatar").toString());
                ImageView icon=(ImageView)convertView.findViewById(R.id.my_new_user_icon);
                if(StringUtils.isNotEmpty(avatar)){
                    Glide.with(NewusersListActivity.this).load(avatar).into(icon);
                }
                else{
                    // clear also cancels a load still running for the user this row showed before
                    Glide.clear(icon);
                    icon.setImageDrawable(null);
                }
                ((TextView)convertView.findViewById(R.id.my_new_user_name)).setText(myuser.getString("nickname"));
                String lastTime= StringUtils.formatTime(myuser.getString("createTime").toString());
                ((TextView)convertView.findViewById(R.id.my_user_time)).setText(lastTime);
                // Any fromType other than invitation, including an unknown one, gets the
                // shared-pages label.
                if(myuser.getString("fromType").equals("invitation")){
                    ((TextView)convertView.findViewById(R.id.my_user_type)).setText(R.string.registeredinvitationpage);
                }
                else{
                    ((TextView)convertView.findViewById(R.id.my_user_type)).setText(R.string.registeredatpagesIshared);
                }
                // Both branches set visibility because rows are recycled; getBoolean also accepts
                // the strings true and false.
                if(myuser.getBoolean("isRead")==true){
                    convertView.findViewById(R.id.isRead).setVisibility(View.GONE);
                }
                else{
                    convertView.findViewById(R.id.isRead).setVisibility(View.VISIBLE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

}
