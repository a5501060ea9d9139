/*
 * Turns a group-tips IM message into readable text for the chat UI. getSummary and getDisplayText
 * both read element 0 of the stored message as a TIMGroupTipsElem and switch on the ordinal of its
 * tips type. For member-add and member-modify tips, they join the names of the changed members.
 * For the other listed types, they use a fixed string resource. showMessage and bindView give the
 * two adapter holders the same system-line layout, filled from getDisplayText.
 */
package app.chat.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import app.chat.adapter.ChatMessageAdapter;
import app.chat.adapter.MessageAdapter;
import app.helper.AppHelper;

import java.util.Iterator;
import java.util.Map;

public class GroupTipsSummary extends ChatMessage {

    /**
     * Every other method casts element 0 of this message to TIMGroupTipsElem, so only messages
     * whose first element is a group tips element belong here.
     */
    public GroupTipsSummary(TIMMessage m) {
        super();
        message = m;
    }


    @Override
    public SpannableStringBuilder getSummary(float maxWidth) {
        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);

        StringBuilder ss = new StringBuilder();
        Map<String, TIMGroupMemberInfo> membersInfo = e.getChangedGroupMemberInfo();
        // The iterator is built for every tip type but is only walked by the member-add and
        // member-modify cases.
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iter = membersInfo.entrySet().iterator();
        // Starts empty, so an ordinal with no case (0, or anything above 7) ends as an empty
        // summary.
        String ret = "";

        switch (e.getTipsType().ordinal()) {

            case 1: // members added

                // Appends each changed member's display name plus a space. For example, a member
                // with name card "Ann" and a member "u2" with an empty card give "Ann u2 ", in the
                // map's iteration order, and the resource text follows directly.
                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    TIMGroupMemberInfo info = entry.getValue();
                    ss.append(getMemberDisplayName(info));
                    ss.append(" ");
                }

                ret = ss + Application.instance2.getString(R.string.summary_group_mem_add);
                break;

            case 2: // member quit
                // Unlike cases 1 and 7, the quitting user is shown as returned by getOpUser and is
                // not passed through getMemberDisplayName.
                ret = e.getOpUser() + Application.instance2.getString(R.string.summary_group_mem_quit);
                break;

            case 3: // member kicked
                // Only the first user in the list is named, so the list must hold at least one
                // entry.
                ret = e.getUserList().get(0) + Application.instance2.getString(R.string.summary_group_mem_kick);
                break;

            case 7: // member info modified

                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    TIMGroupMemberInfo info = entry.getValue();
                    ss.append(getMemberDisplayName(info));
                    ss.append(" ");
                }

                ret = ss + Application.instance2.getString(R.string.summary_group_mem_modify);
                break;

            case 6: // group info modified

                ret = Application.instance2.getString(R.string.summary_group_info_change);
                break;

            // Ordinals 4 and 5 fall through to the same admin-change text.
            case 4:
            case 5: // admin changed

                ret = Application.instance2.getString(R.string.summary_group_admin_change);
                break;
        }

        // The result carries no spans; it only wraps the plain string.
        return new SpannableStringBuilder(ret);
    }

    /**
     * Maps the same ordinals as getSummary, but returns from inside each case. Member cases hand
     * the resource id and the joined names to AppHelper.appendAppString instead of concatenating.
     * Any unmatched ordinal reaches the final empty string.
     */
    @Override
    public String getDisplayText() {
        StringBuilder ss = new StringBuilder();
        TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);

        Map<String, TIMGroupMemberInfo> membersInfo = e.getChangedGroupMemberInfo();
        Iterator<Map.Entry<String, TIMGroupMemberInfo>> iter = membersInfo.entrySet().iterator();

        switch (e.getTipsType().ordinal()) {
            case 6: // group info modified
                return Application.instance2.getString(R.string.summary_group_info_change);

            case 1: // members added

                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    TIMGroupMemberInfo info = entry.getValue();
                    ss.append(getMemberDisplayName(info));
                    ss.append(" ");
                }

                // The names are copied into a fresh StringBuilder, so ss itself is not the object
                // passed on.
                return AppHelper.appendAppString(Application.instance2, R.string.summary_group_mem_add, new StringBuilder().append(ss));


            case 2: // member quit
                return AppHelper.appendAppString(Application.instance2, R.string.summary_group_mem_quit, new StringBuilder().append(e.getOpUser()));

            case 3: // member kicked
                // As in getSummary, only the first entry of getUserList is used, and it is shown
                // without a name-card lookup.
                return AppHelper.appendAppString(Application.instance2, R.string.summary_group_mem_kick, new StringBuilder().append(e.getUserList().get(0)));


            case 7: // member info modified

                while (iter.hasNext()) {
                    Map.Entry<String, TIMGroupMemberInfo> entry = iter.next();
                    TIMGroupMemberInfo info = entry.getValue();
                    ss.append(getMemberDisplayName(info));
                    ss.append(" ");
                }

                return AppHelper.appendAppString(Application.instance2, R.string.summary_group_mem_modify, new StringBuilder().append(ss));


            case 4:
            case 5: // admin changed
                return Application.instance2.getString(R.string.summary_group_admin_change);
        }

        return "";
    }

    /**
     * Both chat bubbles are hidden so that the tip shows only as the system-message line.
     */
    @Override
    public void showMessage(ChatMessageAdapter.ViewHolder holder, Context c) {
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.VISIBLE);
        holder.systemMessage.setText(getDisplayText());
    }

    @Override
    public void bindView(MessageAdapter.MessageViewHolder holder, Context c) {
        // Same layout as showMessage, for the tips adapter's holder.
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.VISIBLE);
        holder.systemMessage.setText(getDisplayText());
    }


    /**
     * Prefers the group name card and falls back to the user ID when the card is the empty string.
     */
    public final String getMemberDisplayName(TIMGroupMemberInfo info) {

        if (info.getNameCard().equals("")) {
            return info.getUser();
        } else {
            return info.getNameCard();
        }
    }
}
