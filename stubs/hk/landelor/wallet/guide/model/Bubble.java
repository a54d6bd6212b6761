// Stand-in for the guide library's bubble: the layout shown beside the highlight and a hook to fill it once inflated.
package hk.landelor.wallet.guide.model;

import android.view.View;

import hk.landelor.wallet.guide.core.GuideDirector;

public class Bubble {
    public interface OnBubbleInflatedListener {
        void onInflated(GuideDirector director, View view);
    }

    public final int layoutRes;
    public int round;
    public int backgroundColor;
    public OnBubbleInflatedListener inflatedListener;

    private Bubble(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public static Bubble newInstance(int layoutRes) {
        return new Bubble(layoutRes);
    }

    public Bubble setRound(int round) {
        this.round = round;
        return this;
    }

    public Bubble setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public Bubble setOnBubbleInflatedListener(OnBubbleInflatedListener listener) {
        this.inflatedListener = listener;
        return this;
    }
}
