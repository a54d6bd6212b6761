// Stand-in for the wallet UI library's AUSingleTitleListItem: a row with a left title (android:text) and a right text.
package com.alipay.mobile.antui.tablelist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AUSingleTitleListItem extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public AUSingleTitleListItem(Context context) {
        this(context, null);
    }

    public AUSingleTitleListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftText = new TextView(context);
        addView(leftText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        rightText = new TextView(context);
        addView(rightText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftText.setText(a.getText(0));
        a.recycle();
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }
}
