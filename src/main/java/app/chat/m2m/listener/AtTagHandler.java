/*
 * Turns at tags met during Html parsing into highlighted mention spans. On the opening tag it
 * records the output length. On the closing tag it takes the text written since then, wraps it in
 * a yellow HighlightSpan that carries mentionId and mentionName, and puts it back in place.
 * Callers must set mentionId and mentionName before the closing tag is handled, because they are
 * read there; other tags are ignored.
 */
package app.chat.m2m.listener;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.fennodex.core.HighlightSpan;

import org.xml.sax.XMLReader;

/**
 * HTML TagHandler for mentions
 */

public class AtTagHandler implements Html.TagHandler {

    public final GrpMsgActivity activity;
    /**
     * Offset in the output where the current mention text begins; only an opening tag changes it.
     */
    public int mentionStart;
    public String mentionName;
    public String mentionId;

    public AtTagHandler(GrpMsgActivity grpMsgActivity) {
        this.activity = grpMsgActivity;
        mentionStart = 0;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("at".equals(tag)) {
            if (opening) {
                // Record mention start position
                mentionStart = output.length();

            } else {
                int mentionEnd = output.length();
                String mentionText = output.subSequence(mentionStart, mentionEnd).toString();
                SpannableString str = new SpannableString(mentionText);
                // Set mention name and ID
                HighlightSpan span = new HighlightSpan(Color.YELLOW, mentionId, mentionName);
                str.setSpan(span, 0, mentionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The range is replaced with a spanned copy of the same length, so later offsets
                // in the output stay valid.
                output.replace(mentionStart, mentionEnd, str);
            }
        }
    }
}
