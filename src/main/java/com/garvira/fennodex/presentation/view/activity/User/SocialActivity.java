/*
 * Hosts a two-tab social screen with an avatar button, a filter button and a popup menu. onCreate
 * adds the "teacher" and "tea33cher" tabs, loads the stored avatar through Glide and wires the
 * click handlers. The tab-change listener keeps currentTab in step with the visible tab and
 * recolours the labels through updateTabColors. The two header buttons use currentTab to decide
 * which screen to open or whether to show the popup built in showPopup. The TabHost is kept in a
 * static field that onDestroy clears.
 */
package com.garvira.fennodex.presentation.view.activity.User;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.SelectChatActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.ui.callbacks.CustomerServiceClickListener;
import app.ui.callbacks.InviteFriendsClickListener;
import app.ui.callbacks.ChatOrServiceClickListener;
import app.ui.callbacks.DismissPopupListener;

public class SocialActivity extends TabActivity {

    /**
     * Shared reference to this activity's TabHost. It stays null until onCreate runs and is
     * cleared in onDestroy.
     */
    public static TabHost tabHost = null;
    /**
     * Tag of the visible tab. It starts as "teacher", which matches the first tab added, and the
     * header buttons branch on it.
     */
    public String currentTab = "teacher";

//    照片头像
    public CircleImageView avatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        tabHost = getTabHost();
        // Tab tags must match the strings compared against currentTab. Both tabs use the same icon
        // and differ only in label and content.
        tabHost.addTab(tabHost.newTabSpec("teacher").setIndicator(createTabView(getString(R.string.SquarePartners), R.drawable.main_tab_bar_item_driver_tar)).setContent(new Intent(this, UserHomeActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("tea33cher").setIndicator(createTabView(getString(R.string.ChatsdfsdfdRooms), R.drawable.main_tab_bar_item_driver_tar)).setContent(new Intent(this, ChatHomeActivity.class)));

        // The avatar value is read from the "user_info" preferences and is turned into a URL by
        // MediaFiles.toImageUrlSafe before Glide loads it.
        String avatar = new PrefsStore("user_info").get("avatar", "").toString();

//        用户头像
        avatarView = (CircleImageView) findViewById(R.id.scaliavavaet);
        String avatarUrl = MediaFiles.toImageUrlSafe(avatar);
        Glide.with(this).load(avatarUrl).into(avatarView);

        avatarView.setBorderColor(Color.WHITE);
        avatarView.setBorderWidth(2);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A teachingState of "2" opens MyTeacherContextActivity. An empty value or any
                // other value opens MycontextActivity.
                String state = new PrefsStore("user_info").get("teachingState","").toString();
                if (StringUtils.isNotEmpty(state)){
                    if (state.equals("2")){
                        SocialActivity.this.startActivity(new Intent(SocialActivity.this, MyTeacherContextActivity.class));
                    }else {
                        SocialActivity.this.startActivity(new Intent(SocialActivity.this,MycontextActivity.class));
                    }
                }else {
                    SocialActivity.this.startActivity(new Intent(SocialActivity.this,MycontextActivity.class));
                }
            }
        });
        // Colours the labels once after the tabs are added, because the change listener only fires
        // on later switches.
        updateTabColors();
        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                // currentTab is updated first so that the header buttons act on the newly shown
                // tab.
                currentTab = s;
                tabHost.setCurrentTabByTag(s);
                updateTabColors();
            }
        });
        findViewById(R.id.bazarr_text_collection_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only "user", "dynamic" and "teacher" open a screen. With the tabs added above,
                // the "tea33cher" tab matches none of them, so the tap does nothing there.
                if (currentTab.equals("user")){
                    SocialActivity.this.startActivity(new Intent(SocialActivity.this,ScreeningActivity.class));
                }else if (currentTab.equals("dynamic")){
                    SocialActivity.this.startActivity(new Intent(SocialActivity.this, SelectChatActivity.class));
                }else if (currentTab.equals("teacher")){
                    SocialActivity.this.startActivity(new Intent(SocialActivity.this,ScreeningTeacherActivity.class));
                }
            }
        });

        findViewById(R.id.bazarr_text_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String language = new PrefsStore(null).get("language", "").toString();
                if (StringUtils.isNotEmpty(language)){
                    if (language.equals("zh")) {
                    }else{
                    }
                }
                // Each matched tab shows the same popup with isJMessage false. Any other tag shows
                // nothing.
                if (currentTab.equals("teacher")){
                    SocialActivity.this.showPopup(view,false);
                }else if (currentTab.equals("user")){
                    SocialActivity.this.showPopup(view,false);
                }else if (currentTab.equals("tea33cher")){
                    SocialActivity.this.showPopup(view,false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points to this activity's TabHost, so a
        // newer instance's host is left in place.
        if (tabHost == getTabHost()) {
            tabHost = null;
        }
        super.onDestroy();
    }

    /**
     * Inflates one tab indicator with the icon as the background of tab_item_backgroud and the
     * text in tab_item_text.
     */
    public final View createTabView(String text, int resource) {
        View view = LayoutInflater.from(this).inflate(R.layout.driver_tab_item, null);
        ((ImageView) view.findViewById(R.id.tab_item_backgroud)).setBackgroundResource(resource);
        ((TextView) view.findViewById(R.id.tab_item_text)).setText(text);
        return view;
    }

    /**
     * Shows a full-screen popup under the anchor view. isJMessage true shows the shielding and
     * customer-service items and uses createchats as the mycontext_serr label. False only relabels
     * mycontext_serr.
     */
    public void showPopup(View view, boolean isJMessage) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, popupView, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.ckground_col_chatr), View.VISIBLE, popupView, R.id.mycontext_serr, View.VISIBLE);
        if (isJMessage) {
            AppHelper.setTwoChildVisibilities(popupView, R.id.home_dynamic_shielding, View.VISIBLE, R.id.home_shielding, View.GONE);
            TextView mycontextFeedback = ((TextView) popupView.findViewById(R.id.mycontext_feedback));
            mycontextFeedback.setText("Parlora Service");
            popupView.findViewById(R.id.ckground_col).setVisibility(View.VISIBLE);
            ((TextView) popupView.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
            popupView.findViewById(R.id.mycontext_feedback).setOnClickListener(new CustomerServiceClickListener(this, popupWindow));
        } else {
            ((TextView) popupView.findViewById(R.id.mycontext_serr)).setText("Parlora Service");
        }
        popupView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new InviteFriendsClickListener(this, popupWindow));
        popupView.findViewById(R.id.mycontext_serr).setOnClickListener(new ChatOrServiceClickListener(this, isJMessage, popupWindow));
        // A tap on the popup's background view goes to a DismissPopupListener given the popup.
        popupView.setOnClickListener(new DismissPopupListener(this, popupWindow));
        // Focusable lets the popup take touches and key input while it is open. It is shown below
        // the anchor, shifted down by 26 pixels.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 26);
    }

    /**
     * Gives the current tab's label the white colour and every other label text_color. It needs
     * tabHost to be set, so it only works after onCreate has assigned it.
     */
    public final void updateTabColors() {
        int tabCount = tabHost.getTabWidget().getChildCount();
        for (int i = 0; i < tabCount; i++) {
            TextView textView = (TextView) AppHelper.findTabWidgetChild(tabHost, i, R.id.tab_item_text);
            if (tabHost.getCurrentTab() == i)
                textView.setTextColor(getResources().getColorStateList(R.color.white));
            else
                textView.setTextColor(getResources().getColorStateList(R.color.text_color));
        }
    }
}
