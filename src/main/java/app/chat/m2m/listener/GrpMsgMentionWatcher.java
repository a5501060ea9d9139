/*
 * Keeps mention highlights in the group message input consistent and toggles the send button.
 * Before an edit, it drops a HighlightSpan when text is typed inside it, and it drops every span
 * that a deletion or replacement touches. After such a drop, if activity.draftText is non-empty,
 * that text is stripped from the input. After each edit, sendText is enabled with the on color
 * when the input has text, and disabled with the off color when it is empty.
 */
package app.chat.m2m.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

import app.databinding.GrpMsgLayoutBinding;
import app.media.files.StringUtils;
import app.fennodex.core.HighlightSpan;

/**
 * TextWatcher used for detecting mention changes in EditText
 */

public class GrpMsgMentionWatcher implements TextWatcher {

    public final GrpMsgActivity activity;

    public GrpMsgMentionWatcher(GrpMsgActivity grpMsgActivity) {
        this.activity = grpMsgActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Insertions at offset 0 or at the end of the text cannot land inside a span, so only
        // interior positions are checked.
        if (count == 0) {
            // Text is inserted at the cursor
            if (after > 0 && start != 0 && start != s.length()) {
                // Get cursor left side
                HighlightSpan[] highlightSpans1 = activity.getBinding().messageInput.getText().getSpans(start - 1, start, HighlightSpan.class);
                // Get cursor right side
                HighlightSpan[] highlightSpans2 = activity.getBinding().messageInput.getText().getSpans(start, start + 1, HighlightSpan.class);
                // Example: in "hi @Ann x", with the span covering offsets 3 to 7, typing at offset
                // 5 finds the same span on both sides, and the mention loses its highlight.
                for (HighlightSpan span1 : highlightSpans1) {
                    for (HighlightSpan span2 : highlightSpans2) {
                        // Same span on both sides
                        if (span1.equals(span2)) {
                            activity.getBinding().messageInput.getText().removeSpan(span1);
                        }
                    }
                }
            }
        } else if (count > 0) {
            // Text is removed or replaced
            HighlightSpan[] spans = activity.getBinding().messageInput.getText().getSpans(start, start + count, HighlightSpan.class);
            // Each span that overlaps the removed range is dropped whole, so deleting one
            // character of a mention removes the highlight from all of it.
            for (HighlightSpan span : spans) {
                activity.getBinding().messageInput.getText().removeSpan(span);
                // Every occurrence of draftText is removed and the cursor moves to the end.
                // Setting a plain String drops any remaining spans, and setText inside a watcher
                // fires these callbacks again for the new text.
                if (StringUtils.isNotEmpty(activity.draftText)) {
                    String textNoSpan = activity.getBinding().messageInput.getText().toString().replace(activity.draftText, "");
                    activity.getBinding().messageInput.setText(textNoSpan);
                    activity.getBinding().messageInput.setSelection(textNoSpan.length());
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Enable/disable send message button
        if (s.length() > 0) {
            // The button follows the final text length; for example, deleting the last character
            // leaves length 0 and switches it to yellow_off.
            activity.getBinding().sendText.setEnabled(true);
            activity.getBinding().sendText.setTextColor(activity.getResources().getColor(R.color.yellow_on));
        } else {
            activity.getBinding().sendText.setEnabled(false);
            activity.getBinding().sendText.setTextColor(activity.getResources().getColor(R.color.yellow_off));
        }
    }
}
