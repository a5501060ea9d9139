package app.question.context;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionCommentsActivity;

import app.fennodex.core.HighlightSpan;

import org.xml.sax.XMLReader;

/**
 * Turns each <at>…</at> element met by Html.fromHtml into text carrying a blue HighlightSpan. The
 * opening tag records where the mention text starts. The closing tag takes the text written since
 * then and replaces it with a copy that carries the span. mentionId and mentionName are read only
 * at the closing tag, so they must hold the intended values before parsing reaches it.
 */
public class MentionTagHandler implements Html.TagHandler {
    public final QuestionCommentsActivity activity;
    /**
     * Offset into output where the current at element's text began, reset on each opening tag.
     */
    public int tagStart;
    public String mentionId;
    public String mentionName;
    public MentionTagHandler(QuestionCommentsActivity activity) {
        this.activity = activity;
        this.tagStart=0;
    }


    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("at".equals(tag)) {
            if (opening) {
                tagStart = output.length();
            } else {
                // Example: with output "Hi " the recorded start is 3. After "Bob" is appended, the
                // closing tag sees length 6 and wraps characters 3 to 6.
                int tagEnd = output.length();
                String mention = output.subSequence(tagStart, tagEnd).toString();
                SpannableString spannableString = new SpannableString(mention);
                spannableString.setSpan(new HighlightSpan(Color.BLUE, mentionId,mentionName), 0, mention.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                output.replace(tagStart, tagEnd, spannableString);
            }
        }
    }
}
