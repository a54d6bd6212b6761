// Stand-in for the guide library's builder: pages, identifier and listener for one guide.
package hk.landelor.wallet.guide.core;

import android.app.Activity;

import hk.landelor.wallet.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    final List<GuidePage> pages = new ArrayList<>();
    GuideDirector.OnGuideChangedListener listener;
    String identify;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setOnGuideChangedListener(GuideDirector.OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder setIdentify(String identify) {
        this.identify = identify;
        return this;
    }

    public GuideDirector create() {
        return new GuideDirector(this);
    }
}
