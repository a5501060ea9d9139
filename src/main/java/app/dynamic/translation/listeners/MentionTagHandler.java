/*
 * Html.TagHandler that turns the text inside each <at>...</at> tag into a blue HighlightSpan
 * carrying mentionName and mentionId. The opening tag records the output length in spanStart. The
 * closing tag wraps the text from there to the current end and replaces it in place.
 */
package app.dynamic.translation.listeners;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import app.fennodex.core.HighlightSpan;

import org.xml.sax.XMLReader;

public class MentionTagHandler implements Html.TagHandler {
    public final TranslationcriticismActivity activity;
    public int spanStart;
    /**
     * mentionName and mentionId are not read from the tag. They are taken from these fields when a
     * closing tag is handled, so callers set them before parsing.
     */
    public String mentionName;
    public String mentionId;

    public MentionTagHandler(TranslationcriticismActivity activity) {
        this.activity = activity;
        this.spanStart = 0;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("at".equals(tag)) {
            if (opening) {
                this.spanStart = output.length();
            } else {
                final int spanEnd = output.length();

                // For example, with "hi <at>Ann</at>", spanStart is 3 and spanEnd is 6, so "Ann"
                // is replaced by a spanned copy of itself and the output length does not change.
                // Tags other than "at" are ignored.
                String mentionText = output.subSequence(this.spanStart, spanEnd).toString();
                SpannableString mentionSpan = new SpannableString(mentionText);
                mentionSpan.setSpan(new HighlightSpan(Color.BLUE, mentionName, mentionId), 0, mentionText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.replace(this.spanStart, spanEnd, mentionSpan);
            }
        }
    }
}
