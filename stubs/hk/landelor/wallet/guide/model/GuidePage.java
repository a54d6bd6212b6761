// Stand-in for the guide library's page: highlight, bubble, optional skip view and SPM ids.
package hk.landelor.wallet.guide.model;

public class GuidePage {
    public final HighLight highLight;
    public final Bubble bubble;
    public final SkipView skipView;
    public boolean everywhereCancelable;
    public String spmExposureId;
    public String spmClickId;

    public GuidePage(HighLight highLight, Bubble bubble, SkipView skipView) {
        this.highLight = highLight;
        this.bubble = bubble;
        this.skipView = skipView;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    /** No animation is played by the stand-in. */
    public GuidePage useDefaultEnterAnimator() {
        return this;
    }

    public void setSpmExposureId(String spmExposureId) {
        this.spmExposureId = spmExposureId;
    }

    public void setSpmClickId(String spmClickId) {
        this.spmClickId = spmClickId;
    }
}
