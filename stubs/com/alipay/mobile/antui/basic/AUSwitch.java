// Stand-in for the wallet UI library's AUSwitch: a plain Switch.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class AUSwitch extends Switch {
    public AUSwitch(Context context) {
        super(context);
    }

    public AUSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
