// Stand-in for the wallet UI library's AUDoubleTitleListItem: a row with a title, a sub title under it and a
// right-hand arrow mark that can be shown or hidden.
package com.alipay.mobile.antui.tablelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AUDoubleTitleListItem extends LinearLayout {
    private final TextView leftText;
    private final TextView leftSubText;
    private final TextView arrow;

    public AUDoubleTitleListItem(Context context) {
        this(context, null);
    }

    public AUDoubleTitleListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        leftText = new TextView(context);
        texts.addView(leftText);
        leftSubText = new TextView(context);
        leftSubText.setVisibility(GONE);
        texts.addView(leftSubText);
        addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setVisibility(GONE);
        addView(arrow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftSubText(CharSequence text) {
        leftSubText.setText(text);
        leftSubText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setArrowVisibility(boolean visible) {
        arrow.setVisibility(visible ? VISIBLE : GONE);
    }
}
