// Stand-in for the wallet UI library's AUToast: a Toast with a text and an optional icon beside it.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AUToast extends Toast {
    public AUToast(Context context) {
        super(context);
    }

    public static Toast makeToast(Context context, int iconRes, CharSequence text, int duration) {
        AUToast toast = new AUToast(context);
        toast.setDuration(duration);
        toast.setText(text);
        if (iconRes != 0) {
            LinearLayout view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            view.addView(icon);
            TextView textView = new TextView(context);
            textView.setText(text);
            view.addView(textView);
            toast.setView(view);
        }
        return toast;
    }

    public static Toast makeToast(Context context, int iconRes, int textRes, int duration) {
        return makeToast(context, iconRes, context.getText(textRes), duration);
    }

    public static Toast makeToast(Context context, int textRes, int duration) {
        return makeToast(context, 0, textRes, duration);
    }
}
