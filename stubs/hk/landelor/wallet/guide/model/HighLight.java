// Stand-in for the guide library's highlight: the view a page points at, its shape and corner radius.
package hk.landelor.wallet.guide.model;

import android.view.View;

public class HighLight {
    public enum Shape {
        ORIGINAL, RECTANGLE, ROUND_RECTANGLE, CIRCLE
    }

    public final View targetView;
    public float round;
    public Shape shape = Shape.ORIGINAL;

    private HighLight(View targetView) {
        this.targetView = targetView;
    }

    public static HighLight newInstance(View targetView) {
        return new HighLight(targetView);
    }

    public HighLight setRound(float round) {
        this.round = round;
        return this;
    }

    public HighLight setShape(Shape shape) {
        this.shape = shape;
        return this;
    }
}
