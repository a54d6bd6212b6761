// Stand-in for the wallet UI library's AUAssistLabelView: a plain TextView used as a list header/footer label.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AUAssistLabelView extends TextView {
    public AUAssistLabelView(Context context) {
        super(context);
    }

    public AUAssistLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
