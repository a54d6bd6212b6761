// Stand-in for the wallet resources' HKRoundRectLinearLayout: a LinearLayout clipped to a rounded rectangle.
package hk.landelor.wallet.hkresources.ui;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

public class HKRoundRectLinearLayout extends LinearLayout {
    private float cornerRadius;

    public HKRoundRectLinearLayout(Context context) {
        super(context);
        init();
    }

    public HKRoundRectLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateOutline();
    }
}
