// Stand-in for the wallet UI library's AUNetErrorView: an icon for its type, a tip, a sub tip and an action button.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AUNetErrorView extends LinearLayout {
    /** Nothing to show (an empty result). */
    public static final int TYPE_EMPTY = 17;
    /** A failed load. */
    public static final int TYPE_ERROR = 18;

    private final ImageView icon;
    private final TextView tips;
    private final TextView subTips;
    private final Button action;

    public AUNetErrorView(Context context) {
        this(context, null);
    }

    public AUNetErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        addView(icon);
        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        tips.setVisibility(GONE);
        addView(tips);
        subTips = new TextView(context);
        subTips.setGravity(Gravity.CENTER);
        subTips.setVisibility(GONE);
        addView(subTips);
        action = new Button(context);
        action.setVisibility(GONE);
        addView(action);
    }

    public void resetNetErrorType(int type) {
        int iconRes = type == TYPE_EMPTY ? android.R.drawable.ic_dialog_info
                : type == TYPE_ERROR ? android.R.drawable.ic_dialog_alert : 0;
        icon.setImageResource(iconRes);
        icon.setVisibility(iconRes != 0 ? VISIBLE : GONE);
    }

    public void setTips(CharSequence text) {
        show(tips, text);
    }

    public void setSubTips(CharSequence text) {
        show(subTips, text);
    }

    public void setAction(CharSequence text, OnClickListener listener) {
        action.setOnClickListener(listener);
        show(action, text);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
