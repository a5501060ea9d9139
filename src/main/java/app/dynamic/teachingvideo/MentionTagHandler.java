/*
 * Html.TagHandler for custom at tags in comment HTML. On the opening tag it records where the
 * tag's text starts. On the closing tag it replaces that text with a copy carrying a blue
 * HighlightSpan. The span takes whatever mentionId and mentionName hold at that moment; nothing in
 * this class assigns them.
 */
package app.dynamic.teachingvideo;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

import app.fennodex.core.HighlightSpan;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity;

import org.xml.sax.XMLReader;

public class MentionTagHandler implements Html.TagHandler {
    public final TeachViewCommesActivity activity;
    public int mentionStart;
    public String mentionId;
    public String mentionName;
    public MentionTagHandler(TeachViewCommesActivity activity) {
        this.activity = activity;
        mentionStart = 0;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("at".equals(tag)) {
            if (opening) {
                // Example: if output holds "Hi " when the tag opens, mentionStart is 3.
                mentionStart = output.length();
            } else {
                // If closing the tag, set the span
                int endIndex = output.length();
                String mentionText = output.subSequence(mentionStart, endIndex).toString();


                SpannableString spannableString = new SpannableString(mentionText);
                spannableString.setSpan(new HighlightSpan(Color.BLUE, mentionId,mentionName),0, mentionText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Replacing the range in place keeps the same characters but attaches the span to
                // exactly the mention's text.
                output.replace(mentionStart, endIndex, spannableString);

            }
        }
    }
}
