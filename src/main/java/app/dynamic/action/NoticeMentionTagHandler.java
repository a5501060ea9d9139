/*
 * Turns each closing <at> tag met during Html parsing into a blue HighlightSpan over the text
 * between the tags. Other tags are ignored. One start offset is kept per handler, so it covers
 * only <at> tags that are not nested.
 */
package app.dynamic.action;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

import app.fennodex.core.HighlightSpan;

import org.xml.sax.XMLReader;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity ===

public class NoticeMentionTagHandler implements Html.TagHandler {
    public final NoticeDynamicDetailedActivity activity;
    /**
     * Offset in the output where the latest opening <at> was seen; the matching close reads from
     * here.
     */
    public int tagStart;
    public String mentionBase;
    public String mentionSuffix;

    public NoticeMentionTagHandler(NoticeDynamicDetailedActivity activity) {
        this.activity = activity;
        this.tagStart = 0;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("at".equals(tag)) {
            if (opening) {
                // Example: if "Hi " has been emitted, tagStart becomes 3, and after "Bob" the
                // close sees length 6, so the span covers "Bob".
                tagStart = output.length();
            } else {
                int tagEnd = output.length();
                String text = output.subSequence(tagStart, tagEnd).toString();
                SpannableString spannable = new SpannableString(text);
                HighlightSpan highlightSpan = new HighlightSpan(Color.BLUE, mentionBase, mentionSuffix);
                spannable.setSpan(highlightSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The plain text is replaced with a spannable copy of the same characters, so
                // later offsets in the output do not move.
                output.replace(tagStart, tagEnd, spannable);
            }
        }
    }
}
