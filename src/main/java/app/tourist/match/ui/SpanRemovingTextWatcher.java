/*
 * Removes HighlightSpan marks from the activity's inputEdit just before an edit would split or cut
 * into them; only beforeTextChanged does work. Removing a span drops the highlight but keeps its
 * characters.
 */
package app.tourist.match.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvira.fennodex.presentation.view.activity.tourist.match.TouriMatchDetailContextActivity;

import app.fennodex.core.HighlightSpan;

public class SpanRemovingTextWatcher implements android.text.TextWatcher {

    public final TouriMatchDetailContextActivity activity;

    public SpanRemovingTextWatcher(TouriMatchDetailContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int begin, int count, int after) {
        if (count == 0) {
            if (after > 0) {
                // Text inserted inside a span: drop the span that covers both sides of the cursor
                if (begin != 0 && begin != s.length()) {
                    // Example: with a span over 0..3, typing at 2 finds it in both the 1..2 and
                    // 2..3 lookups, so it is removed; inserts at position 0 or at the text end are
                    // skipped.
                    HighlightSpan[] startSpans = (activity.inputEdit.getText().getSpans(begin - 1, begin, HighlightSpan.class));
                    HighlightSpan[] endSpans = (activity.inputEdit.getText().getSpans(begin, begin + 1, HighlightSpan.class));
                    for (HighlightSpan startSpan : startSpans) {
                        for (HighlightSpan endSpan : endSpans) {
                            // Only a span found on both sides is removed; one that merely ends or
                            // starts at the cursor stays.
                            if (startSpan.equals(endSpan)) {
                                activity.inputEdit.getText().removeSpan(startSpan);
                            }
                        }
                    }
                }
            }
        } else if (count > 0) {
            // Text deleted: drop every span touching the removed range
            HighlightSpan[] toDeleteSpans = (activity.inputEdit.getText().getSpans(begin, begin + count, HighlightSpan.class));
            // Example: deleting or replacing one character at 5 clears a highlight over 3..8, even
            // though most of its text remains.
            for (HighlightSpan span : toDeleteSpans) {
                activity.inputEdit.getText().removeSpan(span);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
