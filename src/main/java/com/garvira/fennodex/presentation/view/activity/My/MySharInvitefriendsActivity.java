/*
 * Shows the invite-friends screen, whose single button shares a fixed invitation text with the
 * avatar stored under "user_info". The share type sent is "invitation" when the app has a
 * non-empty invite code and "app" otherwise.
 */
package com.garvira.fennodex.presentation.view.activity.My;

import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;

public class MySharInvitefriendsActivity  extends BaseActivity {
    public String shareText="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitefriends2);
        setTitle(R.string.Invitefriends);
        shareText =   getResources().getString(R.string.HiIamusingTalkeerappThisisagreatplacefolanguagelearningteaching);
        // The avatar is read once in onCreate and captured by the listener, so a change made later
        // is not picked up until the screen is recreated.
        String avatar = new PrefsStore("user_info").get2("avatar", "").toString();
        findViewById(R.id.Invitefriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The invite code is read on each click rather than at creation.
             if( StringUtils.isNotEmpty(Application.instance2.getInviteCode())){
                shareContentWithImage("", "Linguapal - learn languages", shareText, avatar, "invitation");
            }else{
                shareContentWithImage("", "Linguapal - learn languages", shareText, avatar, "app");
            }
            }
        });
    }



}
