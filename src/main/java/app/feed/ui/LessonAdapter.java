/*
 * Shows lesson booking records as rows. For each row it picks the counterpart's avatar and name, a
 * type label and a status text, based on whether the current member
 * (Application.instance2.getMemberId()) is the receiver rid or the sender sid, and on tabType,
 * studyType, status and statusText. A row click opens one of four activities with the record's id,
 * chosen by status, role and start time. It then marks the record as checked for the current
 * member's side and hides the row's check indicator. The click handler edits the shared items list
 * in place.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsDetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;

import java.util.Date;
import java.util.List;

import app.helper.AppHelper;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder> {
    public Context context;
    public List<JSONObject> items;
    /**
     * The owner sets this before binding. "SEEK_A_TUTOR", "HISTORY_TOGETHER" and
     * "PRACTICE_TOGETHER" select special branches, and the empty default takes the general ones.
     * Rows already bound keep their text until they are bound again.
     */
    public String tabType = "";

    public LessonAdapter(Context context, List<JSONObject> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public LessonAdapter.LessonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = AppHelper.inflateLayout(viewGroup, R.layout.activity_myilessons_adpter, viewGroup, false);
        return new LessonAdapter.LessonViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LessonViewHolder viewHolder, final int position) {
        JSONObject jsonObject = this.items.get(position);
        try {
            // The listener captures this record, this holder and the position from this bind, and
            // reads the record's fields only when the row is clicked.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Without a status key, the click opens ContractdetailsActivity.
                    if (jsonObject.has("status")) {

                        try {
                            // For TEMPORARY_END or TEMPORARY_INIT, a sender (sid equals the
                            // current member) with a non-empty senderScore goes to
                            // CreateCommentsActivity, and one without goes to
                            // CreateCommentsDetailsActivity. A receiver goes to
                            // CreateCommentsActivity. A missing sid or senderScore key throws; the
                            // outer catch swallows the exception, no activity opens, and the
                            // marking step after this still runs.
                            if (jsonObject.getString("status").equals("TEMPORARY_END") || jsonObject.getString("status").equals("TEMPORARY_INIT")) {
                                if (jsonObject.getString("sid").equals(Application.instance2.getMemberId())) {
                                    if (StringUtils.isNotEmpty(jsonObject.getString("senderScore"))) {
                                        Intent intent = new Intent(context, CreateCommentsActivity.class);
                                        try {
                                            intent.putExtra("id", jsonObject.getString("id"));
                                            context.startActivity(intent);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Intent intent = new Intent(context, CreateCommentsDetailsActivity.class);
                                        try {
                                            intent.putExtra("id", jsonObject.getString("id"));
                                            context.startActivity(intent);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    Intent intent = new Intent(context, CreateCommentsActivity.class);
                                    try {
                                        intent.putExtra("id", jsonObject.getString("id"));
                                        context.startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // On the SEEK_A_TUTOR tab, begin is read as epoch milliseconds and
                                // compared with now. A lesson starting later (for example begin =
                                // now + 60000) opens ContractdetailsActivity, and one already
                                // started opens NewbookingActivity. A non-numeric begin throws
                                // NumberFormatException, which the JSONException handlers do not
                                // catch.
                                if (tabType.equals("SEEK_A_TUTOR")) {
                                    long a = new Date().getTime();
                                    long b = Long.parseLong(jsonObject.getString("begin"));
                                    //未开始
                                    if (a < b) {
                                        Intent intent = new Intent(context, ContractdetailsActivity.class);
                                        try {
                                            intent.putExtra("id", jsonObject.getString("id"));
                                            context.startActivity(intent);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        //进行中
                                        Intent intent = new Intent(context, NewbookingActivity.class);
                                        try {
                                            intent.putExtra("id", jsonObject.getString("id"));
                                            context.startActivity(intent);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    // On every other tab, a status other than the two temporary
                                    // ones opens ContractdetailsActivity.
                                    Intent intent = new Intent(context, ContractdetailsActivity.class);
                                    try {
                                        intent.putExtra("id", jsonObject.getString("id"));
                                        context.startActivity(intent);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(context, ContractdetailsActivity.class);
                        try {
                            intent.putExtra("id", jsonObject.getString("id"));
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // This runs whether or not an activity was started above. The receiver side
                    // sets isReceiverChecked to "1" and the sender side sets isSenderChecked to
                    // "1", which the bind code below treats as checked.
                    try {
                        if (jsonObject.getString("rid").equals(Application.instance2.getMemberId())) {
                            jsonObject.put("isReceiverChecked", "1");
                        } else {
                            jsonObject.put("isSenderChecked", "1");
                        }

                        // Removing and re-adding the same object at the same index leaves the
                        // list's size and order unchanged. The indicator is hidden directly on
                        // this holder without a notify call, and later binds see the change
                        // through the edited record.
                        items.remove(position);
                        items.add(position, jsonObject);
                        viewHolder.check_view_myiLessons.setVisibility(View.INVISIBLE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // nickname is only a fallback: sidName or ridName, when present, overwrite it further
            // down.
            if (jsonObject.has("nickname")) {
                viewHolder.myilesson_name.setText(jsonObject.getString("nickname"));
            }
            // begin feeds both the time field and, through formatDay, the status field. A missing
            // begin ends the bind here.
            String time = StringUtils.formatDate(jsonObject.getString("begin"));


            viewHolder.myilesson_time.setText(time);
            String type = "";

            // This label is built from type and langName. Every path that reaches the studyType
            // branches replaces it with one built from languageName, so it stays only when the
            // bind stops before those branches.
            if (jsonObject.has("type")) {
                type = jsonObject.getString("type");
                if (type.equals("LEARN")) {
                    type = context.getString(R.string.Tutorsme) + " " + jsonObject.getString("langName");
                } else if (type.equals("TEACH")) {
                    type = context.getString(R.string.ITutor) + " " + jsonObject.getString("langName");
                } else {
                    type = context.getString(R.string.Practicetogethers) + " " + jsonObject.getString("langName");
                }
                viewHolder.myilesson_type.setText(type);
            }
            String day = StringUtils.formatDay(jsonObject.getString("begin"));
            viewHolder.milessron_end.setText(day);
            // Visible is the default. Only a side flag equal to "1" hides the indicator, and an
            // empty flag keeps it shown. A missing flag key throws and ends the bind with the
            // indicator visible.
            viewHolder.check_view_myiLessons.setVisibility(View.VISIBLE);

            // When the current member is the receiver rid, the row shows the sender's sidAvatar
            // and sidName and uses isReceiverChecked. Otherwise it shows the receiver's ridAvatar
            // and ridName and uses isSenderChecked.
            if (jsonObject.getString("rid").equals(Application.instance2.getMemberId())) {
                if (StringUtils.isNotEmpty(jsonObject.getString("isReceiverChecked"))) {
                    if (jsonObject.getString("isReceiverChecked").equals("1")) {
                        viewHolder.check_view_myiLessons.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.check_view_myiLessons.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.check_view_myiLessons.setVisibility(View.VISIBLE);
                }
                if (jsonObject.has("sidAvatar")) {
                    Glide.with(this.context).load(MediaFiles.toImageUrl(jsonObject.getString("sidAvatar"))).into(viewHolder.avatarImage);
                }
                if (jsonObject.has("sidName")) {
                    viewHolder.myilesson_name.setText(jsonObject.getString("sidName"));
                }
                AppLog.logError("____________isReceiverChecked________", jsonObject.getString("isReceiverChecked") + "___________收到的__________________");
            } else {
                if (StringUtils.isNotEmpty(jsonObject.getString("isSenderChecked"))) {
                    if (jsonObject.getString("isSenderChecked").equals("1")) {
                        viewHolder.check_view_myiLessons.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.check_view_myiLessons.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.check_view_myiLessons.setVisibility(View.VISIBLE);
                }
                if (jsonObject.has("ridAvatar")) {
                    Glide.with(this.context).load(MediaFiles.toImageUrl(jsonObject.getString("ridAvatar"))).into(viewHolder.avatarImage);
                }
                if (jsonObject.has("ridName")) {
                    viewHolder.myilesson_name.setText(jsonObject.getString("ridName"));

                }
            }
            // studyType is required. Without it, the JSONException skips every label and status
            // rule below, leaving the formatDay text and the type-based label.
            String studyType = jsonObject.getString("studyType");
            // This log line also reads status, so a record without status stops the bind here,
            // before any tab rule applies.
            AppLog.logError("_____jsonObjectjsonObject_________", position + "______________" + tabType + "_______" + studyType + "________________________" + jsonObject.getString("status") + "___________");
            // On SEEK_A_TUTOR, PAYMENT_TEACHING shows ITutor when the member is the receiver and
            // Tutorsme otherwise, and any other studyType shows Practicetogethers. The status
            // field then depends on how begin compares with the current time.
            if (tabType.equals("SEEK_A_TUTOR")) {
                if (studyType.equals("PAYMENT_TEACHING")) {
                    if (jsonObject.getString("rid").equals(Application.instance2.getMemberId())) {
                        type = context.getString(R.string.ITutor) + " " + jsonObject.getString("languageName");
                    } else {
                        type = context.getString(R.string.Tutorsme) + " " + jsonObject.getString("languageName");
                    }

                } else {
                    type = context.getString(R.string.Practicetogethers) + " " + jsonObject.getString("languageName");
                }
                viewHolder.myilesson_type.setText(type);
                long a = new Date().getTime();
                long b = Long.parseLong(jsonObject.getString("begin"));
                //未开始
                if (a < b) {
                    AppLog.logError("____________parseLong____________", a + "________没有开始__________" + b);
                    viewHolder.milessron_end.setTextColor(this.context.getResources().getColor(R.color.text_color));
                } else {
                    //进行中
                    AppLog.logError("____________parseLong____________", a + "________已经开始了__________" + b);
                    viewHolder.milessron_end.setText(R.string.ongoing);
                    viewHolder.milessron_end.setTextColor(this.context.getResources().getColor(R.color.red));
                }

            } else {
                // On other tabs, PAYMENT_TEACHING and COOPERATIVE_TEACHING get a label from
                // studyType and role, and statusText is mapped to a status string. A missing
                // statusText, or a value that none of the cases below name, leaves the formatDay
                // text in place.
                if (studyType.equals("PAYMENT_TEACHING") || studyType.equals("COOPERATIVE_TEACHING")) {

                    if (studyType.equals("COOPERATIVE_TEACHING")) {
                        viewHolder.myilesson_type.setText(context.getString(R.string.Practicetogethers) + " " + jsonObject.getString("languageName"));
                    } else {
                        if (jsonObject.getString("rid").equals(Application.instance2.getMemberId())) {
                            viewHolder.myilesson_type.setText(context.getString(R.string.ITutor) + " " + jsonObject.getString("languageName"));
                        } else {
                            viewHolder.myilesson_type.setText(context.getString(R.string.Tutorsme) + " " + jsonObject.getString("languageName"));
                        }
                    }

                    if (jsonObject.has("statusText")) {
                        String statusText = jsonObject.getString("statusText");

                        // A finished cooperation shows alreadyclosed on HISTORY_TOGETHER. On other
                        // tabs, statusCooperationSub "3" shows Tobearbitrated and any other value
                        // shows Tobeassessed.
                        if (statusText.equals("cooperation_teaching_finish")) {

                            if (tabType.equals("HISTORY_TOGETHER")) {
                                viewHolder.milessron_end.setText(R.string.alreadyclosed);
                            } else {
                                if (jsonObject.getString("statusCooperationSub").equals("3")) {
                                    viewHolder.milessron_end.setText(R.string.Tobearbitrated);
                                } else {
                                    viewHolder.milessron_end.setText(R.string.Tobeassessed);
                                }
                            }
                        } else if (statusText.equals("r_response_rejection")) {
                            viewHolder.milessron_end.setText(R.string.Tobearbitrated);
                        } else if (statusText.equals("s_complaint")) {
                            viewHolder.milessron_end.setText(R.string.Torespond);
                        } else if (statusText.equals("wait_confirm")) {
                            viewHolder.milessron_end.setText(R.string.Toconfirmcomsspletion);
                        } else if (statusText.equals("s_cancess")) {
                            viewHolder.milessron_end.setText(R.string.Alreadycancelled);
                        } else if (statusText.equals("r_cancess")) {
                            viewHolder.milessron_end.setText(R.string.Alreadycancelled);
                        } else if (statusText.equals("auto_finish")) {
                            viewHolder.milessron_end.setText(R.string.alreadyclosed);

                        } else if (statusText.equals("r_response_accept")) {
                            viewHolder.milessron_end.setText(R.string.alreadyclosed);

                        } else if (statusText.equals("s_confirm")) {
                            viewHolder.milessron_end.setText(R.string.alreadyclosed);

                        } else if (statusText.equals("r_default_accept")) {
                            viewHolder.milessron_end.setText(R.string.alreadyclosed);


                        } else if (statusText.equals("sys_arbitration")) {
                            viewHolder.milessron_end.setText(R.string.alreadyclosed);

                        } else if (statusText.equals("TEMPORARY_END") || statusText.equals("TEMPORARY_INIT")) {
                            String learnorTutor = "";
                            if (jsonObject.getString("sid").equals(Application.instance2.getMemberId())) {
                                if (StringUtils.isNotEmpty(jsonObject.getString("languageName"))) {
                                    learnorTutor = context.getString(R.string.Youlearn) + " " + jsonObject.getString("languageName");
                                }


                                Glide.with(this.context).load(MediaFiles.toImageUrl(jsonObject.getString("ridAvatar"))).into(viewHolder.avatarImage);
                                viewHolder.myilesson_name.setText(jsonObject.getString("ridName"));
                                if (StringUtils.isNotEmpty(jsonObject.getString("senderComment"))) {
                                    viewHolder.milessron_end.setText(R.string.alreadyclosed);
                                } else {
                                    viewHolder.milessron_end.setText(R.string.Tobeassessed);
                                }
                            } else {
                                Glide.with(this.context).load(MediaFiles.toImageUrl(jsonObject.getString("sidAvatar"))).into(viewHolder.avatarImage);
                                viewHolder.myilesson_name.setText(jsonObject.getString("sidName"));
                                if (StringUtils.isNotEmpty(jsonObject.getString("languageName"))) {
                                    learnorTutor = context.getString(R.string.Yourprofessor) + " " + jsonObject.getString("languageName");
                                }
                                if (tabType.equals("HISTORY_TOGETHER")) {
                                    viewHolder.milessron_end.setText(R.string.alreadyclosed);
                                } else {
                                    if (StringUtils.isNotEmpty(jsonObject.getString("receiverComment"))) {
                                        viewHolder.milessron_end.setText(R.string.alreadyclosed);
                                    } else {
                                        viewHolder.milessron_end.setText(R.string.Tobeassessed);
                                    }
                                }

                            }


                            // learnorTutor starts empty, so an empty languageName leaves the label
                            // blank instead of keeping the earlier one.
                            viewHolder.myilesson_type.setText(learnorTutor);
                        } else if (statusText.equals("init")) {

                            // has("studyType") is always true here, because getString already read
                            // that key above. Since studyType can only be PAYMENT_TEACHING or
                            // COOPERATIVE_TEACHING here, the label comes out the same as the one
                            // set earlier, and the status shows Toconfirmcomsspletion.
                            if (jsonObject.has("studyType")) {

                                if (studyType.equals("PAYMENT_TEACHING")) {
                                    if (jsonObject.getString("rid").equals(Application.instance2.getMemberId())) {
                                        viewHolder.myilesson_type.setText(context.getString(R.string.ITutor) + " " + jsonObject.getString("languageName"));
                                    } else {
                                        viewHolder.myilesson_type.setText(context.getString(R.string.Tutorsme) + " " + jsonObject.getString("languageName"));
                                    }
                                } else {
                                    viewHolder.myilesson_type.setText(context.getString(R.string.Practicetogethers) + " " + jsonObject.getString("languageName"));
                                }
                            }
                            viewHolder.milessron_end.setText(R.string.Toconfirmcomsspletion);
                        }
                    }

                } else {

                    // For any other studyType, a TEMPORARY_END status shows Tobeassessed on
                    // PRACTICE_TOGETHER and alreadyclosed elsewhere, and every other status shows
                    // Tobeassessed.
                    if (jsonObject.getString("status").equals("TEMPORARY_END")) {
                        if (tabType.equals("PRACTICE_TOGETHER")) {
                            viewHolder.milessron_end.setText(R.string.Tobeassessed);
                        } else {
                            viewHolder.milessron_end.setText(R.string.alreadyclosed);
                        }
                    } else {
                        viewHolder.milessron_end.setText(R.string.Tobeassessed);
                    }
                    // PAYMENT_TEACHING_TEMP gets the role-based tutor label. Every other studyType
                    // gets Practicetogethers, or an empty label when languageName is empty.
                    if (studyType.equals("PAYMENT_TEACHING_TEMP")) {
                        if (jsonObject.getString("rid").equals(Application.instance2.getMemberId())) {
                            viewHolder.myilesson_type.setText(context.getString(R.string.ITutor) + " " + jsonObject.getString("languageName"));
                        } else {
                            viewHolder.myilesson_type.setText(context.getString(R.string.Tutorsme) + " " + jsonObject.getString("languageName"));
                        }
                    } else {
                        if (StringUtils.isNotEmpty(jsonObject.getString("languageName"))) {
                            viewHolder.myilesson_type.setText(context.getString(R.string.Practicetogethers) + " " + jsonObject.getString("languageName"));
                        } else {
                            viewHolder.myilesson_type.setText("");
                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public class LessonViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarImage;
        public TextView myilesson_name, myilesson_time, milessron_end, myilesson_type;
        public LinearLayout itemLayout;
        public ImageView check_view_myiLessons;


        public LessonViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.mylisson_view);
            myilesson_time = (TextView) view.findViewById(R.id.myilessons_time);
            myilesson_name = (TextView) view.findViewById(R.id.myilessons_name);
            milessron_end = (TextView) view.findViewById(R.id.milessron_end);
            myilesson_type = (TextView) view.findViewById(R.id.amyilessons_type);
            check_view_myiLessons = (ImageView) view.findViewById(R.id.myliesso_afv);
            avatarImage = (ImageView) view.findViewById(R.id.show_itemsss_icon);
        }

    }
}
