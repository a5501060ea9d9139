/*
 * Builds the group settings screen from group data held in GroupDataActivity's static fields. A
 * slide switch starts on when groupNote is "1". Each tap flips it, records "0" or "1" for the
 * group in MainActivity.peerFlags and sends the new value to the server through SendGroupTipTask.
 * A quit row, hidden for the group owner, runs QuitGroupTask, and a share row passes the group's
 * id, name, description and avatar to shareContent.
 */
package app.chat.groupsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.widget.SlideButton;

import app.presentation.base.BaseTalkActivity;
import ui.dialog.DialogCallback;

import org.json.JSONException;

public class GroupSettingsFragment extends BaseTalkActivity {

    public SlideButton slideButton;
    /**
     * True means the switch is on; onCreateView sets it from groupNote, and each click inverts it.
     */
    public boolean switchOn = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.group_set_layout, container, false);
        slideButton = v.findViewById(R.id.sidebutton);
        // Any groupNote other than "1" starts the switch off; groupNote must be non-null here.
        if (!GroupDataActivity.groupNote.equals("1")) {
            switchOn = false;
        }
        if (switchOn) {
            // The switch shows on with setImageViewAdmi(false) and off with
            // setImageViewAdmi(true).
            slideButton.setImageViewAdmi(false);
            slideButton.setBackgroundResource(R.drawable.set_chebox_on);
        } else {
            slideButton.setImageViewAdmi(true);
            slideButton.setBackgroundResource(R.drawable.set_chebox_off);
        }
        if (GroupInfoFragment.isGroupOwner) {
            v.findViewById(R.id.regisrerd_check_code).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.regisrerd_check_code).setVisibility(View.VISIBLE);
        }
       // Only non-owners see this row, so only they can start QuitGroupTask from it.
       v.findViewById(R.id.regisrerd_check_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new QuitGroupTask(GroupSettingsFragment.this).execute();


            }
        });
        v.findViewById(R.id.linear_layout_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent(GroupDataActivity.groupId, GroupDataActivity.groupName, GroupDataActivity.groupDescription, GroupDataActivity.groupAvatar, "group");
            }
        });

        slideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchOn) {

                    // Passing the state before it flips gives true here, which is the value that
                    // goes with the off background set below.
                    slideButton.setImageViewAdmi(switchOn);
                    //Send message
                    new SendGroupTipTask(GroupSettingsFragment.this, "0").execute();
                    try {
                        // The flag is recorded only when peerFlags exists; a JSONException from
                        // put is printed and the switch still changes.
                        if (MainActivity.peerFlags != null)
                            MainActivity.peerFlags.put(GroupDataActivity.groupId, "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    slideButton.setBackgroundResource(R.drawable.set_chebox_off);
                    switchOn = false;
                } else {
                    try {
                        if (MainActivity.peerFlags != null)
                            MainActivity.peerFlags.put(GroupDataActivity.groupId, "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //发消息
                    new SendGroupTipTask(GroupSettingsFragment.this, "1").execute();
                    // switchOn is still false here, the value that goes with the on background.
                    slideButton.setImageViewAdmi(switchOn);
                    slideButton.setBackgroundResource(R.drawable.set_chebox_on);
                    switchOn = true;
                }
            }
        });


        // An anonymous DialogCallback that overrides no methods.
        slideButton.callback = new DialogCallback() {

        };

        return v;
    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }


}
