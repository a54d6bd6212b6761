// Stand-in for the wallet's start-up timing recorder: keeps the last start time per scene.
package hk.landelor.wallet.spm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HKPerformanceUtils {
    private static final HKPerformanceUtils INSTANCE = new HKPerformanceUtils();
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public static HKPerformanceUtils getInstance() {
        return INSTANCE;
    }

    public void recordStart(String scene) {
        startTimes.put(scene, System.currentTimeMillis());
    }

    /** 0 when nothing is recorded. */
    public long getStartTime(String scene) {
        Long time = startTimes.get(scene);
        return time == null ? 0 : time;
    }
}
