// Stand-in for the wallet's guide library entry: builders for an activity, and the list of guides switched off.
package hk.landelor.wallet.guide;

import android.app.Activity;

import hk.landelor.wallet.guide.core.Builder;

import java.util.HashSet;
import java.util.Set;

public final class GuideHelper {
    /** Identifiers of guides that must not show. */
    public static final Set<String> disableList = new HashSet<>();

    private GuideHelper() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static boolean isInDisableList(String identify) {
        return disableList.contains(identify);
    }
}
