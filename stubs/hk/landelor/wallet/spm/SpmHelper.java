// Stand-in for the wallet's shared SPM helper: exposures go to the SPM tracker stand-in (the trace log).
package hk.landelor.wallet.spm;

import com.alipay.android.phone.wallet.spmtracker.SpmTracker;

import java.util.HashMap;
import java.util.Map;

public final class SpmHelper {
    private SpmHelper() {
    }

    public static void logExposure(String spm, Map<String, Object> params) {
        Map<String, String> extras = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                extras.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        SpmTracker.expose(null, spm, "alipayhkapp", extras);
    }
}
