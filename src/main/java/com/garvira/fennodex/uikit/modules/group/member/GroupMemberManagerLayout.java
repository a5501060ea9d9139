/*
 * Shows a group's members in a grid under a title bar, whose right-side text action opens a
 * full-screen, undimmed menu dialog with add, remove and cancel buttons. The constructors inflate
 * the layout and wire an empty adapter. setDataSource then gives the adapter the members, queues a
 * reload on the shared UI handler and puts the member count in the title. Taps on the title action
 * do nothing until a data source is set. Each listener receives this layout, so it can reach the
 * public fields, including the dialog.
 */
package com.garvira.fennodex.uikit.modules.group.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.garvira.fennodex.R;
import com.garvira.fennodex.uikit.component.TitleBarLayout;

import app.core.module.kit.component.TitleBarPosition;
import app.core.module.kit.modules.group.info.GroupMemberDataSource;
import app.core.module.kit.modules.group.member.AddMemberListener;
import app.core.module.kit.modules.group.member.CancelListener;
import app.core.module.kit.modules.group.member.GroupMemberAdapter;
import app.core.module.kit.modules.group.member.GroupMemberRouter;
import app.core.module.kit.modules.group.member.MemberClickListener;
import app.core.module.kit.modules.group.member.MemberLoader;
import app.core.module.kit.modules.group.member.PopupClickListener;
import app.core.module.kit.modules.group.member.RemoveMemberListener;
import app.ui.HandlerHolder;

public class GroupMemberManagerLayout extends LinearLayout {

    public TitleBarLayout titleBar;
    public GroupMemberAdapter memberAdapter;
    /**
     * Stays null until setDataSource is called, and while it is null the title action returns at
     * once.
     */
    public GroupMemberDataSource dataSource;
    public GroupMemberRouter router;
    /**
     * Built on the first tap of the title action and then reused, so its buttons reflect the state
     * at the time it was built.
     */
    public AlertDialog popupDialog;


    public GroupMemberManagerLayout(Context context) {
        super(context);
        initViews();
    }

    public GroupMemberManagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Runs from both constructors and creates titleBar and memberAdapter, which setDataSource
     * dereferences.
     */
    public final void initViews() {
        LinearLayout.inflate(getContext(), R.layout.group_member_layout, this);
        titleBar = (TitleBarLayout) findViewById(R.id.group_member_title_bar);
        titleBar.setTitle("管理", TitleBarPosition.RIGHT);
        // Hiding the icon leaves only the text on the right side of the title bar.
        titleBar.getRightIcon().setVisibility(GONE);
        titleBar.setOnRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出
                if (dataSource == null) {
                    return;
                }
                if (popupDialog == null) {
                    // The view must be hosted by an Activity context, or this cast throws.
                    Activity activity = (Activity) getContext();
                    // A dialog can only be shown for an activity that is still alive.
                    if (!activity.isDestroyed()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("");
                        builder.setCancelable(true);
                        popupDialog = builder.create();
                        // With no dimming and a null window background, the inflated menu layout
                        // itself forms the full-screen backdrop.
                        popupDialog.getWindow().setDimAmount(0f);
                        popupDialog.setCanceledOnTouchOutside(true);
                        popupDialog.show();
                        // The size is set after show(), because showing applies the dialog theme's
                        // default window size, which would override a size set earlier.
                        popupDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        popupDialog.getWindow().setBackgroundDrawable(null);
                    }

                    View layout = LinearLayout.inflate(getContext(), R.layout.group_member_pop_menu, null);
                    // Taps on the backdrop outside the buttons go to PopupClickListener.
                    layout.setOnClickListener(new PopupClickListener(GroupMemberManagerLayout.this));

                    Button addMember = layout.findViewById(R.id.add_group_member);
                    addMember.setOnClickListener(new AddMemberListener(GroupMemberManagerLayout.this));

                    Button removeMember = layout.findViewById(R.id.remove_group_member);
                    // This check happens once, at build time, so a later change in removal rights
                    // does not update the reused dialog.
                    if (!dataSource.canRemoveMembers()) {
                        removeMember.setVisibility(GONE);
                    }
                    removeMember.setOnClickListener(new RemoveMemberListener(GroupMemberManagerLayout.this));

                    Button cancel = layout.findViewById(R.id.cancel);
                    cancel.setOnClickListener(new CancelListener(GroupMemberManagerLayout.this));

                    popupDialog.setContentView(layout);
                } else {
                    // Later taps show the same dialog again, keeping the listeners and button
                    // visibility set on the first tap.
                    popupDialog.show();
                }
            }
        });
        memberAdapter = new GroupMemberAdapter();
        // The empty body keeps whatever MemberClickListener already does for member taps.
        MemberClickListener listener = new MemberClickListener() {
        };
        memberAdapter.memberClickListener = listener;
        GridView membersGv = findViewById(R.id.group_all_members);
        membersGv.setAdapter(memberAdapter);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setDataSource(GroupMemberDataSource dataSource) {
        this.dataSource = dataSource;
        if (dataSource != null) {
            memberAdapter.dataSource = dataSource;
            // The adapter shares the data source's list object, so later changes to
            // dataSource.members appear after the next reload.
            memberAdapter.members = dataSource.members;
            // reload the member grid on the UI handler
            HandlerHolder.instance.handler.post(new MemberLoader(memberAdapter));
        }
        if (dataSource != null) {
            // For 12 members, the middle title becomes the group label followed by "(12)".
            titleBar.setTitle(new StringBuilder("群成员(")
                    .append(dataSource.members.size())
                    .append(")").toString(), TitleBarPosition.MIDDLE);
        }
    }

    public void setRouter(GroupMemberRouter router) {
        this.router = router;
    }


    public void setParentLayout(Object parent) {
    }
}
