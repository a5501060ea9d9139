/*
 * Five-slot verification code input built from the phone_code layout: one EditText takes the
 * typing while five TextViews each show one entry, with a divider under each slot. The public
 * codes list is the shared state. The text watcher and key listener attached to the field are
 * handed this view, and the static refreshViews redraws the slots and dividers from codes and
 * notifies the InputListener. getPhoneCode joins the list, while setETtext and setColor reset the
 * display from outside.
 */
package com.garvira.fennodex.presentation.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;

import ui.dialog.PhoneCodeTextWatcher;
import ui.dialog.PhoneCodeKeyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码输入框
 *
 */
public class PhoneCode extends RelativeLayout {
    public Context context;
    public TextView codeText1, codeText2, codeText3, codeText4,
            codeText5;

    public EditText etCode;

    /**
     * Holds the entries in order, one per slot; only the first five are displayed, but
     * getPhoneCode joins all of them.
     */
    public List<String> codes = new ArrayList<>();

    public InputListener inputListener;

    public View divider1, divider2, divider3, divider4, divider5;

    public EditText getEt_code() {
        return etCode;
    }

    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        // An empty list yields an empty string.
        for (String st : codes) {
            sb.append(st);
        }
        return sb.toString();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * The method is final so a subclass cannot override it while the constructors call it.
     */
    public final void initViews() {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this as the root attaches the layout to this view, so the lookups below
        // search its own children.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        codeText1 = (TextView) view
                .findViewById(R.id.tv_code1);
        codeText2 = (TextView) view
                .findViewById(R.id.tv_code2);
        codeText3 = (TextView) view
                .findViewById(R.id.tv_code3);
        codeText4 = (TextView) view
                .findViewById(R.id.tv_code4);
        codeText5 = (TextView) view
                .findViewById(R.id.tv_code5);

        etCode = (EditText) view.findViewById(R.id.et_code);

        divider1 = view.findViewById(R.id.v1);
        divider2 = view.findViewById(R.id.v2);
        divider3 = view.findViewById(R.id.v3);
        divider4 = view.findViewById(R.id.v4);
        divider5 = view.findViewById(R.id.v5);

        etCode.addTextChangedListener(new PhoneCodeTextWatcher(PhoneCode.this));
        etCode.setOnKeyListener(new PhoneCodeKeyListener(PhoneCode.this));
    }

    public static void refreshViews(PhoneCode view) {
        String s1 = "";
        String s2 = "";
        String s3 = "";
        String s4 = "";
        String s5 = "";

        // Slots beyond the list size stay empty; for example, codes [1, 2] shows 1 and 2 in the
        // first two boxes and blanks the other three.
        if (view.codes.size() >= 1) {
            s1 = view.codes.get(0);
        }

        if (view.codes.size() >= 2) {
            s2 = view.codes.get(1);
        }

        if (view.codes.size() >= 3) {
            s3 = view.codes.get(2);
        }

        if (view.codes.size() >= 4) {
            s4 = view.codes.get(3);
        }
        if (view.codes.size() >= 5) {
            s5 = view.codes.get(4);
        }

        view.codeText1.setText(s1);
        view.codeText2.setText(s2);
        view.codeText3.setText(s3);
        view.codeText4.setText(s4);
        view.codeText5.setText(s5);

        int colorback = Color.parseColor("#999999");
        int colorblue = Color.parseColor("#3F8EED");

        // Every divider goes back to the base colour first, so exactly one is highlighted by the
        // checks below.
        view.divider1.setBackgroundColor(colorback);
        view.divider2.setBackgroundColor(colorback);
        view.divider3.setBackgroundColor(colorback);
        view.divider4.setBackgroundColor(colorback);
        view.divider5.setBackgroundColor(colorback);


        if (view.codes.size() == 0) {
            view.divider1.setBackgroundColor(colorblue);
        }

        if (view.codes.size() == 1) {
            view.divider2.setBackgroundColor(colorblue);
        }

        if (view.codes.size() == 2) {
            view.divider3.setBackgroundColor(colorblue);
        }

        if (view.codes.size() == 3) {
            view.divider4.setBackgroundColor(colorblue);
        }

        // The highlight marks the next slot to fill: a size of 2 lights divider3, and any size of
        // four or more lights divider5.
        if (view.codes.size() >= 4) {
            view.divider5.setBackgroundColor(colorblue);
        }

        if (view.inputListener != null) {
            // onComplete fires only at exactly five entries; any other size, including more than
            // five, calls onLoss.
            if (view.codes.size() == 5) {
                //自行写操作
                view.inputListener.onComplete(view.getPhoneCode());
            } else {
                view.inputListener.onLoss();
            }
        }
    }

    public void setOnInputListener(InputListener listener) {
        inputListener = listener;
    }

    public void setETtext(String msg) {
        // Clears codes, then writes the same msg to the field and to each of the five boxes alike.
        codes.clear();
        etCode.setText(msg);
        codeText1.setText(msg);
        codeText2.setText(msg);
        codeText3.setText(msg);
        codeText4.setText(msg);
        codeText5.setText(msg);
    }

    public interface InputListener {
        void onComplete(String code);

        void onLoss();
    }

    public void setColor(int i) {
        int colorback = Color.parseColor("#999999");
        int colorblue = Color.parseColor("#3F8EED");

        // Every divider is reset to the base colour; only i == 0 lights divider1, and any other
        // value leaves all five unlit.
        divider1.setBackgroundColor(colorback);
        divider2.setBackgroundColor(colorback);
        divider3.setBackgroundColor(colorback);
        divider4.setBackgroundColor(colorback);
        divider5.setBackgroundColor(colorback);

        if (i == 0) {
            divider1.setBackgroundColor(colorblue);
        }

    }
}
