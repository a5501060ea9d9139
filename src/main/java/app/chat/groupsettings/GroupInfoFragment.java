/*
 * Shows the current group's basic information, its language name and introduction, with an edit
 * entry and a share button. The view is built once in onCreateView, but onResume starts a
 * GroupInfoLoader each time the screen comes back, so changes made on the edit screen appear on
 * return. The loader fills the views, stores langId, sets the static isGroupOwner flag and decides
 * whether the edit entry becomes visible.
 */
package app.chat.groupsettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.presentation.base.BaseTalkActivity;

public class GroupInfoFragment extends BaseTalkActivity {
    public TextView langNameView;
    public TextView summaryView;
    /**
     * Language id from the last loaded group info. It stays empty until GroupInfoLoader has run
     * and is passed to the edit screen.
     */
    public String langId = "";

    /**
     * Static, so one value is shared across instances and outlives this fragment; GroupInfoLoader
     * sets it from the owner check.
     */
    public static boolean isGroupOwner;
    public LinearLayout editLayout;
    public ImageView arrowView;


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
        View contentView = inflater.inflate(R.layout.basicinformation_layout, container, false);

        editLayout = contentView.findViewById(R.id.basicinfor_edit);
        langNameView = contentView.findViewById(R.id.basicinform_language_name);
        arrowView = contentView.findViewById(R.id.basicnformation_jiant);
        arrowView.setVisibility(View.GONE);
        summaryView = contentView.findViewById(R.id.basicinformations_summary);
        contentView.findViewById(R.id.basicinfor_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), CreateChatsActivity.class);
                intent.putExtra("id", GroupDataActivity.groupId);
                intent.putExtra("group_name", GroupDataActivity.groupName);
                intent.putExtra("group_icon", GroupDataActivity.groupAvatar);
                // Language name and summary are read back from the views, so they carry whatever
                // the last load put there.
                intent.putExtra("langName", langNameView.getText().toString());
                intent.putExtra("summary",summaryView.getText().toString());
                intent.putExtra("langId", langId);
                startActivity(intent);
            }
        });

        contentView.findViewById(R.id.linear_layout_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent(GroupDataActivity.groupId, GroupDataActivity.groupName, GroupDataActivity.groupDescription, GroupDataActivity.groupAvatar, "group");
            }
        });
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        new GroupInfoLoader(this).start2();
    }

}
