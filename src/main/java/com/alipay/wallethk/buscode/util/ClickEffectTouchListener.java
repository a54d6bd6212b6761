/*
 * Dims a touched view to half opacity while a finger is down and restores full opacity on release
 * or cancel, giving press feedback. It returns false, so the view's own click handling still runs.
 */
package com.alipay.wallethk.buscode.util;

import android.view.MotionEvent;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallethk-buscode", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallethk-buscode")
public class ClickEffectTouchListener implements View.OnTouchListener {

    @Override public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                break;
            // Cancel restores opacity too, so the view does not stay dimmed when a parent takes
            // over the gesture.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                view.setAlpha(1f);
                break;
        }
        return false;
    }
}
