/*
 * Bottom popup that lists hobby tags in up to three flow sections and lets the user pick one. The
 * constructor builds the window and reads the display language, defaulting to "zh". showPopup
 * stores the caller's callback, fills the title texts from a JSON object and calls renderTags for
 * each section whose show flag is true. Tapping a tag opens a confirmation dialog: confirming
 * hands the tag's Chinese and English texts to the callback through PopupConfirmListener and
 * closes the popup, while cancelling closes only the dialog.
 */
package app.chat.groupsettings;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.chat.StringCallback;
import app.helper.AppHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterestPopupWindow extends PopupWindow {
    public FlowLayout professionFlow;
    public LayoutInflater inflater;
    public View contentView;
    /**
     * Receives the chosen tag. showPopup sets it and PopupConfirmListener reads it, so showPopup
     * must run before any tag is confirmed.
     */
    public StringCallback callback;
    /**
     * "zh" selects each tag's chineseText for display; any other value selects englishText.
     */
    public String language = "";
    public Context context;
    /**
     * Collapsing threshold: a section with more tags than this shows its "more" label.
     */
    public int maxVisibleTags = 12;

    public InterestPopupWindow(Context context, final int width, final int height) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_weindow_chat, null);
        setContentView(contentView);
        setHeight(height);
        setWidth(width);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        setTouchable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that, together with outside-touchable, taps outside the
        // window can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        this.context = context;
        language = new PrefsStore(null).get2("language", "").toString();
        // An empty stored language falls back to "zh".
        if (!StringUtils.isNotEmpty(language)) {
            language = "zh";
        }
        // Three views close the popup. The fourth gets an empty listener, which makes it clickable
        // so it takes its own taps without doing anything.
        contentView.findViewById(R.id.fsafesfsfesfsf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.asdfesrsfsfs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.fafesfsfsefsefsfs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.faesfsetsfesfsfs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        professionFlow = contentView.findViewById(R.id.flows_Profession);
    }

    /**
     * Fills one flow section from a JSON array of tags and wires its "more" label. With collapse
     * true, the label is reset to "more" and shown only when the array has more than
     * maxVisibleTags entries. With collapse false, all tags are drawn and the label stays visible
     * so the section can collapse again. Example: 20 tags collapsed draws 12 with the label
     * visible, while 5 tags collapsed draws 5 and hides it.
     */
    public void renderTags(final int flowId, final int moreId, final JSONArray array, boolean collapse) {
        FlowLayout layout = contentView.findViewById(flowId);
        // Views are removed first so that re-rendering on expand or collapse does not duplicate
        // tags.
        layout.removeAllViews();
        final TextView more = contentView.findViewById(moreId);
        int size = array.length();
        if (collapse) {
            more.setText(R.string.more);
            if (size > maxVisibleTags) {
                size = 12;
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        } else {
            more.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < size; i++) {
            View tagLayout = LayoutInflater.from(this.context).inflate(R.layout.text_view_layout, null);
            final TextView textView = tagLayout.findViewById(R.id.text_view_layout_s);
            try {
                JSONObject tagObject = array.getJSONObject(i);
                String name = language.equals("zh") ? tagObject.getString("chineseText") : tagObject.getString("englishText");
                // The tag is passed on as both language texts joined by "&&&", whichever language
                // is displayed.
                final String pair = tagObject.getString("chineseText") + "&&&" + tagObject.getString("englishText");
                textView.setText(name);
                textView.setBackgroundResource(R.drawable.new_text_vie_bule);
                textView.setTextColor(context.getResources().getColor(R.color.yellow));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message inserts the tag text as shown, so it appears in the display
                        // language.
                        String msg = String.format(context.getString(R.string.fasfsdfddsutordyet), textView.getText().toString());
                        String title = context.getString(R.string.Reminder);
                        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(context, R.style.newdialgsss), false);
                        Window alertWindow = dialog.getWindow();
                        alertWindow.setContentView(R.layout.dialog_know_select_activity);
                        TextView messageView = alertWindow.findViewById(R.id.dialogknow_context);
                        messageView.setText(msg);
                        // The title view is shown only for a non-empty title; otherwise it is made
                        // invisible and keeps its space.
                        if (StringUtils.isNotEmpty(title)) {
                            TextView textView = alertWindow.findViewById(R.id.dialogknow_titile);
                            textView.setText(title);
                            alertWindow.findViewById(R.id.dialogknow_titile).setVisibility(View.VISIBLE);
                        } else {
                            alertWindow.findViewById(R.id.dialogknow_titile).setVisibility(View.INVISIBLE);
                        }
                        TextView okView = alertWindow.findViewById(R.id.queren);
                        okView.setText(R.string.confirm);
                        alertWindow.findViewById(R.id.cancel).setOnClickListener(new PopupDismissListener(InterestPopupWindow.this, dialog));
                        alertWindow.findViewById(R.id.queren).setOnClickListener(new PopupConfirmListener(InterestPopupWindow.this, dialog, pair));
                    }
                });
                layout.addView(tagLayout);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Direction comes from the current label: the "more" string expands, anything else
        // collapses. renderTags resets the label only when collapsing, so the label must be set
        // after each expanding call, as here.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((more.getText().toString().equals(InterestPopupWindow.this.context.getString(R.string.more)))) {
                    renderTags(flowId, moreId, array, false);
                    more.setText(R.string.sdsdsdsdsdspack);
                } else {
                    renderTags(flowId, moreId, array, true);
                    more.setText(R.string.more);
                }
            }
        });
    }

    /**
     * Fills and shows the popup. The common-hobby flag also chooses which title keys fill the
     * second and third tips: the "other..." keys when common hobbies are shown, the plain keys
     * otherwise. Each of the three sections appears only when its flag is true, and it starts
     * collapsed.
     */
    public void showPopup(View parent, JSONObject tagObject, StringCallback callback, boolean hideThirdSection) {
        this.callback = callback;
        // Once hidden, this view stays hidden for later showPopup calls on the same window, since
        // nothing here makes it visible again.
        if (hideThirdSection) {
            contentView.findViewById(R.id.fsafesfsfesfsf).setVisibility(View.GONE);
        }
        try {
            TextView topTips1 = contentView.findViewById(R.id.pop_top_tips1);
            topTips1.setText(tagObject.getString("commTitleTips"));
            JSONObject innerObject = tagObject.getJSONObject("diff");
            if (innerObject.getBoolean("commHobbyShow")) {
                contentView.findViewById(R.id.topvser0).setVisibility(View.VISIBLE);
                renderTags(R.id.flows_Profession, R.id.moresdsdsds, innerObject.getJSONArray("commHobby"), true);
                TextView topTips2 = contentView.findViewById(R.id.pop_top_tips2);
                topTips2.setText(tagObject.getString("otherOppositeTitleTips"));
                TextView topTips3 = contentView.findViewById(R.id.pop_top_tips3);
                topTips3.setText(tagObject.getString("otherMyTitleTips"));
            } else {
                contentView.findViewById(R.id.topvser0).setVisibility(View.GONE);
                TextView topTips2 = contentView.findViewById(R.id.pop_top_tips2);
                topTips2.setText(tagObject.getString("oppositeTitleTips"));
                TextView topTips3 = contentView.findViewById(R.id.pop_top_tips3);
                topTips3.setText(tagObject.getString("myTitleTips"));
            }

            if (innerObject.getBoolean("oppositeHobbyShow")) {
                contentView.findViewById(R.id.topvser).setVisibility(View.VISIBLE);
                renderTags(R.id.flows_Profession2, R.id.moresdsdsds2, innerObject.getJSONArray("oppositeHobby"), true);
            } else {
                contentView.findViewById(R.id.topvser).setVisibility(View.GONE);
            }
            if (innerObject.getBoolean("myHobbyShow")) {
                contentView.findViewById(R.id.topvser3).setVisibility(View.VISIBLE);
                renderTags(R.id.flows_Profession3, R.id.moresdsdsds3, innerObject.getJSONArray("myHobby"), true);
            } else {
                contentView.findViewById(R.id.topvser3).setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        showAsDropDown(parent, 0, 0);
    }
}
