/*
 * Color span that also carries a label; the first argument is the color, the second becomes the
 * label.
 */
package app.fennodex.core;

import android.text.style.ForegroundColorSpan;

/**
 * 带标签的前景色文字高亮
 * 
 */
public class HighlightSpan extends ForegroundColorSpan {
	
	public String label;

	public HighlightSpan(int type, String searchLabel, String highlightWord) {
		super(type);
		this.label = searchLabel;
	}
}
