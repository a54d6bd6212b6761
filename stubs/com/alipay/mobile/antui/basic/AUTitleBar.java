// Stand-in for the wallet UI library's AUTitleBar: back button, title (android:text), progress spinner and a right
// icon button (shown when android:src gives its icon).
package com.alipay.mobile.antui.basic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AUTitleBar extends RelativeLayout {
    private final TextView backButton;
    private final TextView titleText;
    private final ProgressBar progressBar;
    private final FrameLayout rightButton;
    private final ImageView rightButtonIcon;

    public AUTitleBar(Context context) {
        this(context, null);
    }

    public AUTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);

        backButton = new TextView(context);
        backButton.setId(View.generateViewId());
        backButton.setText("\u2190");
        backButton.setTextSize(20);
        backButton.setGravity(Gravity.CENTER);
        backButton.setPadding(padding, padding, padding, padding);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backButton, backParams);

        rightButtonIcon = new ImageView(context);
        rightButton = new FrameLayout(context);
        rightButton.setId(View.generateViewId());
        rightButton.setPadding(padding, padding, padding, padding);
        rightButton.addView(rightButtonIcon, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightButton, rightParams);

        LinearLayout center = new LinearLayout(context);
        center.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        center.addView(progressBar);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setSingleLine(true);
        titleText.setPadding(padding, 0, padding, 0);
        center.addView(titleText);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);

        TypedArray text = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleText.setText(text.getText(0));
        text.recycle();
        TypedArray src = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src});
        Drawable icon = src.getDrawable(0);
        src.recycle();
        rightButtonIcon.setImageDrawable(icon);
        rightButton.setVisibility(icon != null ? VISIBLE : GONE);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getRightButton() {
        return rightButton;
    }

    public View getRightButtonIconView() {
        return rightButtonIcon;
    }

    public void startProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void stopProgressBar() {
        progressBar.setVisibility(GONE);
    }
}
