/*
 * Handles clicks on teachingState1, which LoadMenuTask wires with the whole status response, by
 * reading teacherState from menu0Data. State "2" leaves for a pricing or appointment screen,
 * except that a UserTableActivity with lessons shows a course button instead. State "1" switches
 * to the advice panel, where another language can be picked and the cancel button sends the
 * advice. Any other state does nothing.
 */
package app.call.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKClistActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener for first menu item (teaching or learning) click.
 */
public class MenuItemClickListener implements View.OnClickListener {
    public final LoadMenuTask holder;
    public final JSONObject menuData;
    public final String nickname;
    public final String nativeLangName;

    public MenuItemClickListener(LoadMenuTask holder, JSONObject menuData, String nickname, String nativeLangName) {
        this.holder = holder;
        this.menuData = menuData;
        this.nickname = nickname;
        this.nativeLangName = nativeLangName;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing menu0Data or teacherState throws JSONException, which is caught below, so
            // the click has no effect.
            JSONObject menuItem = menuData.getJSONObject("menu0Data");
            String teacherState = menuItem.getString("teacherState");
            // Example: state "2" with tag "ChatActivity" opens UserPriceListActivity with ptype
            // "1" and finishes the dialog.
            if (teacherState.equals("2")) {
                if(holder.activity.tag.equals("ChatActivity")){
                    Intent intent=holder.activity.getIntent();
                    intent.setClass(holder.activity, UserPriceListActivity.class);
                    intent.putExtra("ptype", "1");
                    holder.activity.startActivity(intent);
                    holder.activity.finish();
                }

                else if(holder.activity.tag.equals("UserTableActivity")){
                    // totalSize is read from the activity; above zero, the menu rows are swapped
                    // for the course views instead of leaving the dialog.
                    if(holder.activity.totalSize>0){
                       holder.activity.findViewById(R.id.teachingState1).setVisibility(View.GONE);
                        holder.activity.findViewById(R.id.teachingState2).setVisibility(View.GONE);
                        holder.activity.findViewById(R.id.asdfsdfsdfds).setVisibility(View.GONE);
                        holder.activity.findViewById(R.id.callnofsfw).setVisibility(View.GONE);
                        holder.activity.findViewById(R.id.asdfesfsdfs).setVisibility(View.VISIBLE);
                        holder.activity.findViewById(R.id.teachingState343).setVisibility(View.VISIBLE);
                        holder.activity.findViewById(R.id.teachingStadsdsdsds).setVisibility(View.VISIBLE);
                        holder.activity.findViewById(R.id.teachingStadsdsdsds).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the course list for the partner, passing partnerId and the
                                // teacherName that LoadMenuTask stored.
                                Intent intent=holder.activity.getIntent();
                                intent.setClass(holder.activity, TeacherKClistActivity.class);
                                intent.putExtra("kecheng","kecheng");
                                intent.putExtra("user_id",holder.activity.partnerId);
                                intent.putExtra("name", holder.activity.teacherName);
                                holder.activity.startActivity(intent);
                                holder.activity.finish();
                            }
                        });
                    }else{
                        // With no lessons, this falls back to AppointmentUserActivity with ptype
                        // "1" and reuses the current intent's extras.
                        Intent intent=holder.activity.getIntent();
                        intent.setClass(holder.activity, AppointmentUserActivity.class);
                        intent.putExtra("ptype", "1");
                        holder.activity.startActivity(intent);
                        holder.activity.finish();
                    }

                }


            } else if (teacherState.equals("1")) {
                holder.activity.findViewById(R.id.proces_view1).setVisibility(View.GONE);
                holder.activity.findViewById(R.id.proces_view2).setVisibility(View.VISIBLE);
                String tips1 = menuItem.getString("tips");
                holder.activity.setTeachingText(tips1, nickname, nativeLangName);
                // menu0Data is handed on as menuJson, which is where LanguageSelectCallback reads
                // tips2.
                holder.activity.findViewById(R.id.Anotherlanguage).setOnClickListener(new AnotherLanguageClickListener(MenuItemClickListener.this, menuItem));
                holder.activity.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pendingText holds the native language from LoadMenuTask, or the picked
                        // language if LanguageSelectCallback ran; the nickname is passed as the
                        // task's langName, so it is what AdviseLanguageTask formats and
                        // highlights.
                        String langId = holder.activity.pendingText;
                        new AdviseLanguageTask(holder.activity,langId,nickname).start2();
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
