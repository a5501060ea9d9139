/*
 * Html.TagHandler that turns the text inside custom <at> tags into a blue HighlightSpan carrying
 * the handler's url and title. An opening tag records the current output length in tagStart. The
 * closing tag takes the text appended since then, wraps it in a SpannableString with the span, and
 * puts it back into the same range.
 */
package app.dynamic.feed;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;

import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import org.xml.sax.XMLReader;

import app.fennodex.core.HighlightSpan;

public class MatchTagHandler implements Html.TagHandler {

    public final MatchDetailContextActivity activity;
    public int tagStart;

    /**
     * url and title are read as each closing tag is handled, so they must be set before the HTML
     * is parsed.
     */
    public String url;
    public String title;

    public MatchTagHandler(MatchDetailContextActivity activity) {

        this.activity = activity;
        tagStart = 0;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        if ("at".equals(tag)) {
            if (opening) {

                tagStart = output.length();
            } else {

                // For example, in "Hi <at>Ann</at>" tagStart is 3 and tagEnd is 6, so "Ann" is
                // replaced by a spanned copy of itself.
                int tagEnd = output.length();
                String groupNameLabel = output.subSequence(tagStart, tagEnd).toString();

                SpannableString ss_LastName = new SpannableString(groupNameLabel);
                ss_LastName.setSpan(new HighlightSpan(Color.BLUE, url, title), 0, groupNameLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                output.replace(tagStart, tagEnd, ss_LastName);
            }
        }
    }
}
