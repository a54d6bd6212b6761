// Stand-in for the guide library's skip button: its layout and click SPM id.
package hk.landelor.wallet.guide.model;

public class SkipView {
    public final int layoutRes;
    public String spmClickId;

    private SkipView(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public static SkipView newInstance(int layoutRes) {
        return new SkipView(layoutRes);
    }

    public SkipView setSpmClickId(String spmClickId) {
        this.spmClickId = spmClickId;
        return this;
    }
}
