/*
 * Used as an Html tag handler. When an at tag opens, it records where the tag's text starts in the
 * output. When the tag closes, it replaces that text with a copy that carries a HighlightSpan. The
 * span gets the values of userName and userId current at the closing tag, so they must be set
 * before parsing reaches it.
 */
package app.dynamic.action;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDialogCommndActivity;

import app.fennodex.core.HighlightSpan;

import org.xml.sax.XMLReader;

/**
 * Turns the text inside an {@code <at>} tag into a highlighted span.
 */
public class CommentDialogMentionTagHandler implements Html.TagHandler {
    public final DynamicDialogCommndActivity activity;
    public String userName;
    public String userId;

    /**
     * Offset in the output Editable where the most recent at tag opened; the closing branch reads
     * it back.
     */
    public int tagStart = 0;

    public CommentDialogMentionTagHandler(DynamicDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("at".equals(tag)) {
            if (opening) {
                tagStart = output.length();
            } else {
                int tagEnd = output.length();

                // Example: if the tag opened at length 4 and closes at length 9, the five
                // characters at offsets 4 to 8 are copied and then replaced in place.
                String span = output.subSequence(tagStart, tagEnd).toString();
                SpannableString ss = new SpannableString(span);

                // Opaque blue in Android's ARGB int form.
                int foregroundColor = 0xFF0000FF;
                HighlightSpan highlightSpan = new HighlightSpan(foregroundColor, userName, userId);
                ss.setSpan(highlightSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                output.replace(tagStart, tagEnd, ss);
            }
        }
    }
}
