/*
 * Receives the language picked in LanguagePickerDialogTask, records it on the
 * ProcessDialogActivity and rewrites the teaching hint. reset() reads the entry
 * LanguageItemClickListener put under "data" and stores its id and name. It hides two hint lines,
 * then fills teaching_text1 from the menu's tips2 template with the nickname and the language name
 * highlighted.
 */
package app.call.ui;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;

import org.json.JSONException;

import app.contact.model.ContactEntry;
import app.media.files.RequestParams;

public class LanguageSelectCallback extends RequestParams {
    public final AnotherLanguageClickListener parent;

    public LanguageSelectCallback(AnotherLanguageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void reset() {
        ContactEntry entry = (ContactEntry) params.get("data");
        ProcessDialogActivity activity = parent.menuItem.holder.activity;
        // pendingText is what the cancel button in MenuItemClickListener sends as langId, so this
        // pick replaces the native language that LoadMenuTask stored there.
        activity.pendingText = entry.userId;
        activity.sessionKey = entry.name;
        activity.findViewById(R.id.teaching_text3).setVisibility(View.GONE);
        activity.findViewById(R.id.teaching_text2).setVisibility(View.GONE);
        // If tips2 is missing, the exception is only logged and the hint is left empty.
        String tips2 = null;
        try {
            // Example: tips2 "Ann teaches [NATIVE_LANG]" with the entry name "French" gives "Ann
            // teaches French"; every occurrence of the placeholder is replaced.
            tips2 = parent.menuJson.getString("tips2").replace("[NATIVE_LANG]", activity.sessionKey);
        } catch (JSONException e) {
            e.printStackTrace();
            ((TextView) activity.findViewById(R.id.teaching_text1)).setText("");
            return;
        }
        String nickname = parent.menuItem.nickname;
        highlight(activity, tips2, nickname, activity.sessionKey);
    }

    /**
     * Applies color and bold formatting to name and language text.
     */
    private void highlight(ProcessDialogActivity activity, String fullText, String name, String language) {
        TextView textView = (TextView) activity.findViewById(R.id.teaching_text1);
        SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
        // indexOf finds the first match, so only the first occurrence of the nickname and of the
        // language is styled.
        int nameStart = fullText.indexOf(name);
        int nameEnd = nameStart + name.length();
        TextAppearanceSpan colorSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, activity.highlightColor, null);
        // Each range gets a colour span and a bold span; the name reuses the activity's shared
        // boldSpan, while the language gets a new StyleSpan.
        builder.setSpan(colorSpan, nameStart, nameEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(activity.boldSpan, nameStart, nameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldLangSpan = new StyleSpan(Typeface.BOLD);
        int langStart = fullText.indexOf(language);
        int langEnd = langStart + language.length();
        TextAppearanceSpan langColorSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, activity.highlightColor, null);
        builder.setSpan(langColorSpan, langStart, langEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(boldLangSpan, langStart, langEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
