/*
 * Html.fromHtml calls this handler for the custom at tag. The opening tag records the output
 * length, and the closing tag wraps the text written in between in a blue HighlightSpan that
 * carries the caller's name and data.
 */
package app.dynamic.action;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import org.xml.sax.XMLReader;

import app.fennodex.core.HighlightSpan;

public class AtTagHandler implements Html.TagHandler {
    /**
     * Offset in the output where the last opening at tag began; only one open tag is tracked at a
     * time.
     */
    public int tagStart;
    public final EssaymarkingdetailsActivity activity;
    /**
     * The caller sets name and data before parsing; every at tag in that parse gets the same pair.
     */
    public String name;
    public String data;

    public AtTagHandler(EssaymarkingdetailsActivity activity) {
        this.activity = activity;
        this.tagStart = 0;

    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

        if ("at".equals(tag)) {
            if (opening) {
                tagStart = output.length();
            } else {
                int end = output.length();

                // For example, "Hi " followed by the at tag around "@Ann" gives tagStart 3 and end
                // 7, so the span covers 3 to 7.
                String atText = output.subSequence(tagStart, end).toString();
                SpannableString spanAtUser = new SpannableString(atText);
                HighlightSpan
                        span = new HighlightSpan(Color.BLUE, name, data);
                spanAtUser.setSpan(span, 0, atText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Swapping the plain text for the spanned copy attaches the span without changing
                // the characters.
                output.replace(tagStart, end, spanAtUser);
            }
        }
    }
}
