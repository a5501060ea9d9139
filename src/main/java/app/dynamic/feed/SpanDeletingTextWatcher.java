/*
 * Removes HighlightSpan marks from the comment input before an edit would damage them. That covers
 * spans over text being deleted or replaced, and spans an insertion would split. Only
 * beforeTextChanged does work, and the other two callbacks are empty.
 */
package app.dynamic.feed;

import android.text.Editable;
import android.text.TextWatcher;

import app.fennodex.core.HighlightSpan;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

public class SpanDeletingTextWatcher implements TextWatcher {

    public final MatchDetailContextActivity activity;

    public SpanDeletingTextWatcher(MatchDetailContextActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // count 0 with after > 0 is a pure insertion. An insertion at position 0 or at the end of
        // the text cannot fall inside a span, so those cases are skipped.
        if (count == 0) {
            // Typing inside a span splits it, so the span is dropped.
            if (after > 0 && start != 0 && start != s.length()) {
                // A span is treated as split when the same span is found both just before and just
                // after the insertion point. For example, a span over 3..8 with typing at 5 is
                // found in 4..5 and 5..6, so it is removed.
                HighlightSpan[] firstSpans = activity.inputEdit.getText().getSpans(start - 1, start, HighlightSpan.class);
                HighlightSpan[] afterSpans = activity.inputEdit.getText().getSpans(start, start + 1, HighlightSpan.class);
                for (HighlightSpan myPersentTag : firstSpans) {
                    for (HighlightSpan myPersentTag2 : afterSpans) {
                        if (myPersentTag.equals(myPersentTag2)) {
                            activity.inputEdit.getText().removeSpan(myPersentTag);
                        }
                    }
                }
            }

        } else if (count > 0) {

            // count > 0 means the characters in start..start+count are about to be removed or
            // replaced. Every span getSpans reports there is dropped whole, so deleting one
            // character of a marked word removes its whole mark but keeps the remaining text.
            HighlightSpan[] myPersents = activity.inputEdit.getText().getSpans(start, start + count, HighlightSpan.class);
            for (HighlightSpan myPersent : myPersents) {
                activity.inputEdit.getText().removeSpan(myPersent);
            }

        }


    }

    public void afterTextChanged(Editable s) {

    }


}
