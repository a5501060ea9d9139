package app.dynamic.action;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

import app.fennodex.core.HighlightSpan;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;

import org.xml.sax.XMLReader;

// Turns the text inside <at> tags into a blue highlight span.
public class MentionTagHandler implements Html.TagHandler {
    public final DynamicDetailedActivity activity;

    public int start;
    public String mentionName;
    public String mentionId;

    public MentionTagHandler(DynamicDetailedActivity dynamicDetailActivity) {
        this.activity = dynamicDetailActivity;
        this.start = 0;
    }

    @Override // android.text.Html.TagHandler
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader reader) {
        if ("at".equals(tag)) {
            if (opening) {
                // Records where the tag's text will begin. The closing tag reads this offset back,
                // so a second opening tag before a close would overwrite it.
                this.start = editable.length();
                return;
            }
            int length = editable.length();
            // The text added since the opening tag. For example, a start of 4 and a length of 10
            // give six characters.
            String text = editable.subSequence(this.start, length).toString();
            int textLength = text.length();
            SpannableString spannableString = new SpannableString(text);
            // Text typed at either edge stays unhighlighted. The name and id are whatever the
            // fields hold when the tag closes.
            spannableString.setSpan(new HighlightSpan(-16776961, this.mentionName, this.mentionId), 0, textLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editable.replace(this.start, length, (CharSequence) spannableString);
        }
    }
}
