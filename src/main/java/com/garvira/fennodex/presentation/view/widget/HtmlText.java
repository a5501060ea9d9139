/*
 * Shows HTML text in a TextView and turns user and topic tags into colored clickable spans.
 * setText keeps the raw string and renders it through Html.fromHtml with a new MentionTagHandler.
 * At each closing user or topic tag, the handler parses the raw string again as XML to find the
 * matching element's id and type. Type 1 gets an @ prefix and type 2 is wrapped in # signs, each
 * followed by a space. Clicking a span shows a toast once a listener has been set.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvira.fennodex.R;

import java.io.ByteArrayInputStream;

import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;

/**
 * 加载富文本
 */
public class HtmlText extends TextView {

    public HtmlText(Context context) {
        super(context);
        this.context = context;
    }

    public HtmlText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OnHtmlTextClickListener clickListener;


    /**
     * @Description: 事件回调
     * */
    public interface OnHtmlTextClickListener{

    }

    /**
     * @Description: 设置回调
     * */
    public void setOnHtmlTextClick(OnHtmlTextClickListener clickListener){
        this.clickListener = clickListener;
    }


    public Context context;
    public String text;

    /**
     * @param text HTML文本
     * @param type
     * @Description: 添加重置TagHandler的解析方法
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes an empty string; the raw string is kept because applyMentionSpan parses it
        // again.
        if (text == null) {
            this.text = "";
        } else {
            this.text = text.toString();
        }
        // A new handler for each call, so no start offset carries over between texts.
        super.setText(Html.fromHtml(this.text, null, new MentionTagHandler()), type);
    }

    /**
     * @Description: 自定义的解析方法
     * */
    public class MentionTagHandler implements Html.TagHandler {
        /**
         * start is the rendered length when the last user or topic tag opened and end the length
         * at its close; together they mark the tag's rendered text.
         */
        public int start = 0;
        public int end = 0;
        public String id = "";
        public int type = -1;
        public String name = "";

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {

            // Both tags are handled alike; which marker is added depends on the type attribute
            // found later, not on the tag name.
            if (tag.equalsIgnoreCase("user")) {
                if (opening) {
                    start = output.length();
                } else {
                    applyMentionSpan(output);
                }
            } else if (tag.equalsIgnoreCase("topic")) {
                if (opening) {
                    start = output.length();
                } else {
                    applyMentionSpan(output);
                }
            }

        }

        /**
         * 设置自定义TextSpan
         *
         * @param editable
         */
        public void applyMentionSpan(Editable editable) {
            // Re-parses the whole raw text as XML to find the user or topic element whose inner
            // text equals the rendered text from start to end, then takes its id and type. A
            // non-numeric type becomes 0, which gives no span. Parse failures are ignored, leaving
            // id and type unset, which gives no span.
            end = editable.length();
            id = "";
            type = -1;

            try {
                if (text != null && !"".equals(text)) {
                    ByteArrayInputStream d = new ByteArrayInputStream(text.getBytes());
                    XmlPullParser pullParser = Xml.newPullParser();
                    pullParser.setInput(d, "utf-8");
                    int eventType = pullParser.getEventType();

                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        switch (eventType) {
                            case XmlPullParser.START_DOCUMENT:
                                break;
                            case XmlPullParser.START_TAG:
                                if ("user".equals(pullParser.getName()) || "topic".equals(pullParser.getName())) {
                                    String atId = pullParser.getAttributeValue(null, "id");
                                    String atType = pullParser.getAttributeValue(null, "type");
                                    name = pullParser.nextText();
                                    // Elements are matched by comparing their inner text with the
                                    // rendered text. The loop keeps going after a match, so when
                                    // several elements match, the last one's id and type are kept.
                                    if (name.equals(editable.subSequence(start, end).toString())) {
                                        id = atId;
                                        try {
                                            // A missing type attribute also fails here, becomes 0
                                            // and gives no span.
                                            type = Integer.valueOf(atType);
                                        }catch (Exception e){
                                            type = 0;
                                        }
                                    }
                                }
                                break;
                            case XmlPullParser.END_TAG:
                                break;
                        }
                        eventType = pullParser.next();
                    }
                }
            } catch (Exception e) {
            }
            /*设置自定义TextSpan*/
            if (type == 1) {
                // Example: output "hi bob" with start 3 and end 6 becomes "hi @bob"; the span
                // covers 3 to 7 with the name "bob", and a space follows at 7.
                editable.insert(start, "@");
                end++;
                editable.setSpan(new MentionSpan(editable.subSequence(start + 1, end).toString(), id, type), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                editable.insert(end, " ");
            } else if (type == 2) {
                // Example: "hi bob" becomes "hi #bob#": end moves to 7 for the closing #, the span
                // covers 3 to 8 with the name "bob", and a space goes in at 8.
                editable.insert(start, "#");
                editable.insert(++end, "#");
                editable.setSpan(new MentionSpan(editable.subSequence(start + 1, end).toString(), id, type), start, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                editable.insert(end + 1, " ");
            }
        }

        public class MentionSpan extends ClickableSpan {
            public String name;
            public String id;
            public int type;

            public MentionSpan(String name, String id, int type) {
                this.name = name;
                this.id = id;
                this.type = type;
            }

            @Override
            public void onClick(View widget) {
                // Only shows a toast with name, id and type; the listener is checked for presence,
                // but its interface has no methods to call.
                if (clickListener != null) {
                    Toast.makeText(context, "name:" + name + "id:" + id + " type " + type, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the default link color and underline are not set here;
                // type 1 uses pay_bg and every other type yellow.
                if (type == 1) {
                    ds.setColor(context.getResources().getColor(R.color.pay_bg));
                } else {
                    ds.setColor(context.getResources().getColor(R.color.yellow));
                }
                if (clickListener != null) {
                }
            }
        }
    }
}
